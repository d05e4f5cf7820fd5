/*
 * Turns a resolution outcome into a stream of network results. Success asks the presenter's
 * unauthenticated users API whether registerUser.email is already registered. Both other outcomes
 * emit one Failure at once, with no network call.
 */
package app.auth.forgotpassword

import app.dialog.ResolutionResult
import app.dialog.ResolvableError
import app.dialog.UnknownError
import app.network.monitor.Result
import app.network.rx.toResultStream
import user.profile.update.ResponseMapper
import user.profile.update.ToggleMapper
import com.solvafen.core.users.RegisterUser
import io.reactivex.Observable
import io.reactivex.functions.Function

class EmailCheckMapper(
    private val owner: CreateAccountPresenter,
    private val registerUser: RegisterUser
) : Function<ResolutionResult, Observable<out Result<*>>> {

    /**
     * Only Success reaches the network. It asks whether the email is already registered,
     * calling on io and delivering on main.
     */
    override fun apply(playServicesStatus: ResolutionResult): Observable<out Result<*>> {
        // The when is an expression without else, so it must cover every ResolutionResult case; a
        // new case will not compile until it gets a branch here.
        return when (playServicesStatus) {
            ResolutionResult.Success -> {
                val usersRepository = owner.usersRepository
                val call = usersRepository.usersAPIUnauthenticated.isEmailRegistered(registerUser.email)
                call.toResultStream(Result.Empty, ResponseMapper, ToggleMapper)
                    .subscribeOn(usersRepository.schedulersProvider.io)
                    .observeOn(usersRepository.schedulersProvider.main)
            }
            is ResolutionResult.ServicesResolvable -> Observable.just(Result.Failure(app.dialog.ResolvableError(playServicesStatus.code)))
            ResolutionResult.Unresolvable -> Observable.just(Result.Failure(app.dialog.UnknownError))
        }
    }
}
