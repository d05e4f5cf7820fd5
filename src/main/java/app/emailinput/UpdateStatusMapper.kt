/*
 * Maps email-update results to view states and events. Unlike the submit mappers it takes no
 * email, so success always reports RegistrationSuccess with emailSkipped left false.
 */
package app.emailinput

import app.addbike.InvalidSerialNumberError
import app.network.monitor.Result
import io.reactivex.functions.Function

class UpdateStatusMapper(private val viewModel: EmailInputViewModel) : Function<Result<*>, EmailInputViewState> {
    override fun apply(networkStatus: Result<*>): EmailInputViewState {
        // Empty shows loading with submit enabled; Failure and Success both end loading, for
        // example Success yields isSubmitEnabled false and isLoading false.
        return when (networkStatus) {
            is Result.Empty -> EmailInputViewState(true, true)
            is Result.Failure -> {
                // Serial-number errors surface as ShowNetworkError; all other errors surface as
                // ShowGenericError.
                if (networkStatus.error == InvalidSerialNumberError)
                    viewModel.viewEventSubject.onNext(EmailInputEvent.ShowNetworkError)
                else viewModel.viewEventSubject.onNext(EmailInputEvent.ShowGenericError)
                EmailInputViewState(false, false)
            }
            is Result.Success -> {
                viewModel.viewEventSubject.onNext(EmailInputEvent.RegistrationSuccess())
                EmailInputViewState(false, false)
            }
        }
    }
}
