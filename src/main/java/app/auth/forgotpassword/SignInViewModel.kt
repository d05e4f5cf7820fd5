/*
 * Turns login actions into view states, one-off view events and analytics. A TrySignIn becomes a
 * LoginRequest and is paired with the play-services resolution. Only on Success does it go to the
 * repository login, whose result LoginResultMapper turns into LoginEvents. That shared event
 * stream feeds the view, the analytics logger, the reconfirm-email request and the account-locked
 * state. Retry, Dismiss and LaunchUrl actions only send view events. Every branch is merged into
 * one stream that starts from a default SignInViewState.
 */
package app.auth.forgotpassword

import app.dialog.ResolutionProvider
import app.dialog.ResolutionResult
import app.network.monitor.Result
import app.auth.forgotpassword.SignInStateMapper as LoginResultMapper
import app.network.rx.ResponseToResultMapper
import app.network.rx.ThrowableToErrorMapper
import app.security.AuthConfig
import app.security.ProfileProvider
import app.util.ext.convertNoInternetErrorsToErrorResponse
import app.util.ext.toSideEffectObservable
import arch.mvi.MviViewModel
import auth.ui.SchedulersProvider
import com.dorsavia.auth.user.UsersRepository
import com.solvafen.core.users.LoginRequest
import io.reactivex.Observable
import io.reactivex.rxkotlin.merge
import user.profile.update.AuthError

class SignInViewModel(
    internal val profileProvider: ProfileProvider,
    private val usersRepository: UsersRepository,
    private val schedulersProvider: SchedulersProvider,
    private val playServicesProvider: ResolutionProvider,
    private val authConfig: AuthConfig
) : MviViewModel<SignInViewState, LoginAction, LoginEvent>() {

    /**
     * Receives the success and failure analytics events built from the sign-in stream below.
     */
    private val signInEventListener = authConfig.eventLogger

    public override fun publishHandler(actionStream: Observable<LoginAction>): Observable<SignInViewState> {
        val trySignIn = actionStream.ofType(LoginAction.TrySignIn::class.java)
            .map {
                // Client id and secret come from authConfig, so every request carries the same
                // client credentials next to the typed username and password.
                val loginUser = LoginRequest(
                    it.username,
                    it.password,
                    authConfig.client.clientId,
                    authConfig.client.clientSecret
                )
                // Each request gets the same fixed accept list.
                loginUser.accept = listOf("Specialized_Terms_Apps", "Specialized_Terms")
                loginUser
            }

        // share() multicasts this stream, so the six branches built from it below see the same
        // events and one TrySignIn does not start a separate login call for each of them.
        val signInStream =
            trySignIn.flatMap { data ->
                playServicesProvider.observeResolution().map(LoginRequestPairer(data))
            }.flatMap { pair ->
                val data = pair.first
                val playServiceResolution = pair.second

                // Only Success reaches the network. A resolvable result passes its code to the
                // view as PlayServicesResolvable, and an unresolvable one clears the state instead
                // of logging in.
                when (playServiceResolution) {
                    is ResolutionResult.ServicesResolvable -> Observable.just(LoginEvent.PlayServicesResolvable(playServiceResolution.code))
                    ResolutionResult.Unresolvable ->
                        Observable.just<LoginEvent>(LoginEvent.ClearState)
                    ResolutionResult.Success -> {
                        usersRepository.login(data).flatMap(LoginResultMapper(this))
                    }
                }
            }.share()

        // Sign-in outcomes reported to the analytics listener
        val signInErrors = signInStream.ofType(LoginEvent.LoginFailure::class.java)
            .map { loginError -> LoginAnalyticsEvent.SignInFailureEvent(loginError.error.code) }

        // A CancelDialog carries no error, so it is logged as a failure with a fixed code.
        val signInRejections = signInStream.ofType(LoginEvent.CancelDialog::class.java)
            .map { LoginAnalyticsEvent.SignInFailureEvent(999100) }

        // ResetState is the event counted as a successful sign-in.
        val signInSuccess = signInStream.ofType(LoginEvent.ResetState::class.java)
            .map { LoginAnalyticsEvent.SignInSuccessEvent }

        val signInEvents = Observable.merge<LoginAnalyticsEvent>(signInErrors, signInRejections, signInSuccess)
            .doOnNext { signInEvent -> signInEventListener.onEvent(signInEvent) }
            .toSideEffectObservable<SignInViewState>()

        // Every sign-in event, including those logged for analytics above, is also sent to the
        // view.
        val events = signInStream.doOnNext { event -> sendViewEvent(event) }
            .toSideEffectObservable<SignInViewState>()

        // Only EmailUnverifiedError failures get through, and their email drives a reconfirm
        // request below. In that request onErrorReturn turns errors into Result values, so a
        // failed call does not end the stream. The leading Result.Empty is dropped by the Failure
        // filter, so only failures reach ReconfirmErrorLogger.
        val emailUnverifiedError = signInStream.ofType(LoginEvent.LoginFailure::class.java)
            .map { loginFailure -> loginFailure.error }
            .ofType(AuthError.EmailUnverifiedError::class.java)
            .map { error -> error.email }

        // Asks for a new confirmation mail when the account's email is not verified yet
        val reconfirmEmail = emailUnverifiedError.flatMap { email ->
            usersRepository.usersAPIUnauthenticated.reconfirm(email)
                .convertNoInternetErrorsToErrorResponse()
                .map(ResponseToResultMapper)
                .onErrorReturn(ThrowableToErrorMapper)
                .startWith(Result.Empty)
                .subscribeOn(usersRepository.schedulersProvider.io)
                .observeOn(usersRepository.schedulersProvider.main)
                .ofType(Result.Failure::class.java)
                .doOnNext(ReconfirmErrorLogger)
        }.toSideEffectObservable<SignInViewState>()

        // Retry starts no new sign-in; it only tells the view to clear the error.
        val exitSignIn = actionStream.ofType(LoginAction.Retry::class.java)
            .doOnNext { sendViewEvent(LoginEvent.ClearError) }
            .toSideEffectObservable<SignInViewState>()

        // A Dismiss action is answered with a ShowSignUp view event.
        val forgotPassword = actionStream.ofType(LoginAction.Dismiss::class.java)
            .doOnNext { sendViewEvent(LoginEvent.ShowSignUp) }
            .toSideEffectObservable<SignInViewState>()

        // Passes the action's uri to the view unchanged.
        val launchUrl = actionStream.ofType(LoginAction.LaunchUrl::class.java)
            .doOnNext { sendViewEvent(LoginEvent.LaunchUrlEvent(it.uri)) }
            .toSideEffectObservable<SignInViewState>()

        // An AccountLockedError sets passwordErrorVisibility to true on the latest state and keeps its other
        // fields.
        val accountLockedStates = signInStream.ofType(LoginEvent.LoginFailure::class.java)
            .map { loginFailure -> loginFailure.error }
            .ofType(AuthError.AccountLockedError::class.java)
            .combineWithLatestState()
            .map { (_, state) -> state.copy(passwordErrorVisibility = true) }

        // startWith emits a default SignInViewState before any merged emission, so the view has a
        // state before the first action.
        return listOf(
            events,
            exitSignIn,
            forgotPassword,
            launchUrl,
            reconfirmEmail,
            accountLockedStates,
            signInEvents
        ).merge()
            .subscribeOn(schedulersProvider.mainScheduler)
            .startWith(SignInViewState())
    }
}
