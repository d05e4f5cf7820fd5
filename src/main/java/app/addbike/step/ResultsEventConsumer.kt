/*
 * Turns a network Result into a one-shot event on the view model's event subject: Success becomes
 * SuccessEvent and Failure becomes ErrorEvent. A result that is neither emits nothing.
 */
package app.addbike.step

import app.network.monitor.Result
import io.reactivex.functions.Consumer

class ResultsEventConsumer<T : Any>(private val owner: BikesResultsViewModel) : Consumer<Result<T>> {
    override fun accept(result: Result<T>) {
        if (result is Result.Success) {
            owner.viewEventSubject.onNext(BikesResultsEvent.SuccessEvent)
        } else if (result is Result.Failure) {
            owner.viewEventSubject.onNext(BikesResultsEvent.ErrorEvent)
        }
    }
}
