/*
 * Maps each login result to sign-in events. Empty shows loading. Success saves the returned user's
 * profile, then hides loading and resets state. Failure hides loading and then emits one outcome
 * chosen by the error.
 */
package app.auth.forgotpassword

import app.network.monitor.Result
import user.profile.update.ForceLogoutError
import user.profile.update.AuthError as LoginError
import app.auth.forgotpassword.LoginEvent as SignInEvent
import user.profile.update.SessionExpiredError
import com.solvafen.core.users.LoginResponse
import io.reactivex.Observable
import io.reactivex.functions.Function

class SignInStateMapper(private val owner: SignInViewModel) : Function<Result<*>, Observable<out SignInEvent>> {

    override fun apply(status: Result<*>): Observable<out SignInEvent> {
        return when (status) {
            Result.Empty -> Observable.just(SignInEvent.ShowLoading)
            is Result.Success -> {
                // Assumes the Success value is a LoginResponse. The profile is saved before either
                // event is emitted.
                owner.profileProvider.saveProfile((status.value as LoginResponse).user)
                Observable.just(SignInEvent.HideLoading, SignInEvent.ResetState)
            }
            is Result.Failure -> {
                // Checks run from the top down. LoginError is matched by type, while
                // ForceLogoutError and SessionExpiredError are compared by equality; any other
                // error ends in DismissDialog.
                val error = when {
                    status.error is LoginError -> SignInEvent.LoginFailure(status.error as LoginError)
                    status.error == ForceLogoutError -> SignInEvent.Complete
                    status.error == SessionExpiredError -> SignInEvent.CancelDialog
                    else -> SignInEvent.DismissDialog
                }
                Observable.just(SignInEvent.HideLoading, error)
            }
        }
    }
}
