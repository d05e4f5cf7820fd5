/*
 * Turns the result of a save action into a one-off view event on the transformer's event subject.
 */
package app.angi

import app.network.monitor.Result
import io.reactivex.functions.Consumer

class ActionResultConsumer<T>(val transformer: AngiResultTransformer) : Consumer<T> {
    override fun accept(result: T) {
        // Success sends ShowSuccess and Failure sends ShowError. Empty or any other value sends
        // nothing.
        when (result) {
            is Result.Success<*> -> transformer.viewEventSubject.onNext(AngiEvent.ShowSuccess)
            is Result.Failure -> transformer.viewEventSubject.onNext(AngiEvent.ShowError)
        }
    }
}
