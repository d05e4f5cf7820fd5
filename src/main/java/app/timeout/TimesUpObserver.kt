/*
 * Turns each timer value into a TimesUp event on viewEvents; a non-Long value throws.
 */
package app.timeout

import io.reactivex.functions.Consumer

internal class TimesUpObserver(private val outer: TimeoutViewModel) : Consumer<Any> {
    override fun accept(it: Any) {
        it as Long
        outer.viewEvents.onNext(TimeoutDialogViewEvent.TimesUp)
    }
}
