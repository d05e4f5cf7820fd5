/*
 * Handles each registration result. Failure passes through unchanged. Empty shows loading and
 * emits Empty again. Success reports account creation with the user's email, then logs in with the
 * registered email and password and the configured client id and secret.
 */
package app.auth.forgotpassword

import app.network.monitor.Result
import com.solvafen.core.users.LoginRequest
import com.solvafen.core.users.RegisterUser
import com.solvafen.core.users.User
import io.reactivex.Observable
import io.reactivex.functions.Function

class LoginAfterRegisterMapper(
    private val owner: CreateAccountPresenter,
    private val registerUser: RegisterUser
) : Function<Result<*>, Observable<out Result<*>>> {

    override fun apply(networkStatus: Result<*>): Observable<out Result<*>> {
        return when (networkStatus) {
            is Result.Failure -> Observable.just(networkStatus)
            Result.Empty -> {
                owner.sendViewEvent(CreateAccountViewEffect.ShowLoading(true))
                Observable.just(Result.Empty)
            }
            is Result.Success -> {
                // Assumes the Success value is a User; any other type makes this cast throw inside
                // the stream.
                val user = networkStatus.value as User
                owner.sendViewEvent(CreateAccountViewEffect.CreateAccountSuccess(user.email))
                val client = owner.authConfig.client
                // The login stream that is returned takes the place of the registration result
                // downstream.
                owner.usersRepository.login(
                    LoginRequest(
                        registerUser.email,
                        registerUser.password,
                        client.clientId,
                        client.clientSecret
                    )
                )
            }
        }
    }
}
