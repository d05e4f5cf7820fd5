package app.bikes.scan

import app.addbike.InvalidSerialNumberError
import app.network.monitor.Result
import io.reactivex.functions.Consumer

/**
 * Act on additional side effects in case of an error.
 * E.g. If we got an invalid serial number error, we navigate back.
 */
class ScanEventConsumer(private val viewModel: ScanViewModel)  : Consumer<Result<*>> {
    override fun accept(t: Result<*>) {
        // Only an invalid serial triggers navigation. The state mapping still runs after this, so
        // a view state follows the event.
        if(t is Result.Failure && t.error is InvalidSerialNumberError){
            viewModel.viewEventSubject.onNext(ValidationEvent.NavigateBack)
        }
    }

}
