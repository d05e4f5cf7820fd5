/*
 * Turns search bar text into a SearchStringChanged action holding its String form.
 */
package app.redeem

import io.reactivex.functions.Function

object TextToQuery : Function<CharSequence, RedeemAction> {
    override fun apply(it: CharSequence) = RedeemAction.SearchStringChanged(it.toString())
}
