/*
 * Builds one shared stream of password-validation regexes, chosen by authConfig.configured. When
 * true, subscribers get a never-matching regex until the pattern fetched from the unauthenticated
 * users API arrives; a ForceLogoutError resubscribes once the network is available, and any other
 * error yields a match-anything pattern. When false, a fixed pattern requiring a lower-case
 * letter, an upper-case letter, a digit and eight or more characters is emitted.
 */
package auth.ui

import app.network.monitor.NetworkStatusProvider
import app.network.monitor.Result
import app.network.rx.toResultStream
import app.security.AuthConfig
import com.dorsavia.auth.user.UsersRepository
import io.reactivex.Observable
import user.profile.update.ErrorMapper
import user.profile.update.NonBlankStringMapper
import user.profile.update.ResultToObservableMapper

/**
 * Class in charge of loading the password pattern needed for validation
 */
class PasswordComplexityProvider constructor(
    authConfig: AuthConfig,
    val networkStatus: NetworkStatusProvider,
    private val users: UsersRepository
) {
    /**
     * replay(1).autoConnect() connects on the first subscriber and hands later ones the latest
     * regex without fetching again.
     */
    val state =
        Observable.just(authConfig.configured)
            .flatMap { cognitoEnabled ->
                if (cognitoEnabled)
                    users.usersAPIUnauthenticated.passwordComplexity()
                        .toResultStream(Result.Empty, ErrorMapper, NonBlankStringMapper)
                        .flatMap(ResultToObservableMapper)
                        .subscribeOn(users.schedulersProvider.ioScheduler)
                        .observeOn(users.schedulersProvider.main)
                        .retryWhen(RetryOnErrorMapper(this))
                        .onErrorReturn(FallbackRegexMapper)
                        .ofType(Result.Success::class.java)
                        .map(StatusToPatternMapper)
                        .startWith("(?!)".toRegex()) //Do not allow until actual rules are fetched
                else
                    Observable.just("^(?=.*[a-z])(?=.*[A-Z])(?=.*[0-9])((?=.*[!@#$%^&*]))?(?=.{8,})".toRegex())
            }
            .replay(1)
            .autoConnect()
}
