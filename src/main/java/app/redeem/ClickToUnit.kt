package app.redeem

import io.reactivex.functions.Function

/**
 * Turns each place-order button click into a ClearAction, so it can be merged with the other view
 * actions.
 */
object ClickToUnit : Function<Unit, RedeemAction> {
    override fun apply(it: Unit) = RedeemAction.ClearAction
}
