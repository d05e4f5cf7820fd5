/*
 * Maps each ghost-bike registration result to a view state. As a side effect, it emits the
 * matching error or success event on the view model's viewEventSubject.
 */
package app.emailinput

import app.addbike.InvalidSerialNumberError
import app.network.monitor.Result
import io.reactivex.functions.Function

class GhostBikeStatusMapper(private val viewModel: EmailInputViewModel, private val email: String) : Function<Result<*>, EmailInputViewState> {
    override fun apply(networkStatus: Result<*>): EmailInputViewState {
        // Empty means the request is in flight, so submit stays enabled and loading is shown;
        // Failure and Success both clear loading and disable submit.
        return when (networkStatus) {
            is Result.Empty -> EmailInputViewState(true, true)
            is Result.Failure -> {
                // An InvalidSerialNumberError failure is reported as ShowNetworkError; any other
                // error gives ShowGenericError.
                if (networkStatus.error == InvalidSerialNumberError)
                    viewModel.viewEventSubject.onNext(EmailInputEvent.ShowNetworkError)
                else viewModel.viewEventSubject.onNext(EmailInputEvent.ShowGenericError)
                EmailInputViewState(false, false)
            }
            is Result.Success -> {
                // An empty email marks the success with emailSkipped = true; any other email
                // leaves it at the default false.
                if (email == ""){
                    viewModel.viewEventSubject.onNext(EmailInputEvent.RegistrationSuccess(true))
                } else {
                    viewModel.viewEventSubject.onNext(EmailInputEvent.RegistrationSuccess())
                }

                EmailInputViewState(false, false)

            }
        }
    }
}
