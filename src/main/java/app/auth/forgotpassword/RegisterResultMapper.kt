/*
 * Runs registration after an earlier step. Failure passes through, and Empty shows loading and
 * emits Empty again. Success tags registerUser with the client id under regoSource, then calls
 * register and streams its result, subscribed on io and observed on main.
 */
package app.auth.forgotpassword

import app.network.monitor.Result
import app.network.rx.toResultStream
import user.profile.update.ProfileErrorMapper
import user.profile.update.UserMapper
import com.solvafen.core.users.RegisterUser
import io.reactivex.Observable
import io.reactivex.functions.Function
import java.util.Collections

class RegisterResultMapper(private val owner: CreateAccountPresenter, private val registerUser: RegisterUser) : Function<Result<*>, Observable<out Result<*>>> {
    override fun apply(networkStatus: Result<*>): Observable<out Result<*>> {
        return when (networkStatus) {
            is Result.Failure -> Observable.just(networkStatus)
            is Result.Success -> {
                val usersRepository = owner.usersRepository
                // singletonMap builds an immutable map that holds exactly one entry.
                val map = Collections.singletonMap("regoSource", usersRepository.authConfig.client.clientId)
                registerUser.setParams(map)
                val call = usersRepository.usersAPIUnauthenticated.register(registerUser)
                call.toResultStream(Result.Empty, ProfileErrorMapper(usersRepository), UserMapper)
                    .subscribeOn(usersRepository.schedulersProvider.io)
                    .observeOn(usersRepository.schedulersProvider.main)
            }
            Result.Empty -> {
                owner.sendViewEvent(CreateAccountViewEffect.ShowLoading(true))
                // The cast widens the type so this branch matches the other branches of the when
                // expression.
                Observable.just(Result.Empty) as Observable<out Result<*>>
            }
        }
    }
}
