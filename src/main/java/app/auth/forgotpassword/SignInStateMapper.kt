package app.auth.forgotpassword

import app.network.monitor.Result
import user.profile.update.ForceLogoutError
import user.profile.update.AuthError
import user.profile.update.SessionExpiredError
import com.solvafen.core.users.LoginResponse
import io.reactivex.Observable
import io.reactivex.functions.Function

class SignInStateMapper(private val owner: SignInViewModel) : Function<Result<*>, Observable<out LoginEvent>> {

    override fun apply(status: Result<*>): Observable<out LoginEvent> {
        return when (status) {
            Result.Empty -> Observable.just(LoginEvent.ShowLoading)
            is Result.Success -> {
                // The user is saved before any event is emitted.
                owner.profileProvider.saveProfile((status.value as LoginResponse).user)
                Observable.just(LoginEvent.HideLoading, LoginEvent.ResetState)
            }
            is Result.Failure -> {
                // AuthError is matched by type and the rest by equality. Any other error falls
                // back to DismissDialog.
                val error = when {
                    status.error is AuthError -> LoginEvent.LoginFailure(status.error as AuthError)
                    status.error == ForceLogoutError -> LoginEvent.Complete
                    status.error == SessionExpiredError -> LoginEvent.CancelDialog
                    else -> LoginEvent.DismissDialog
                }
                // HideLoading always comes first, so the loader clears before the outcome is
                // handled.
                Observable.just(LoginEvent.HideLoading, error)
            }
        }
    }
}
