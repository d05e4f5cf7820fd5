/*
 * Drives the account-creation screen as a reactive view model: it splits the incoming action
 * stream by action type, turns each kind into view effects or analytics events, and merges every
 * resulting stream into one returned observable observed on the main scheduler. A create-account
 * attempt runs through a chain of mapper objects whose result is a login status paired with an
 * email, and that shared result feeds the view effects, an error stream and analytics. Form
 * validation combines field input with the latest password-complexity regex and drives both the
 * submit button state and a follow-up effect.
 */
package app.auth.forgotpassword

import app.account.mergeAll
import app.dialog.ResolutionProvider
import app.dialog.ResolvableError
import app.dialog.UnknownError
import app.network.monitor.Result
import app.security.AuthConfig
import app.security.ProfileProvider
import app.util.ext.isEmail
import app.util.ext.toSideEffectObservable
import arch.mvi.MviViewModel
import auth.ui.PasswordComplexityProvider
import auth.ui.SchedulersProvider
import com.dorsavia.auth.user.UsersRepository
import com.solvafen.core.users.LoginResponse
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.ofType
import user.profile.update.ApiError
import user.profile.update.AuthError
import user.profile.update.ForceLogoutError
import user.profile.update.SessionExpiredError

class CreateAccountPresenter(
        private val schedulersProvider: SchedulersProvider,
        internal val usersRepository: UsersRepository,
        private val profileProvider: ProfileProvider,
        private val playServicesProvider: ResolutionProvider,
        internal val authConfig: AuthConfig,
        private val regexStreamProvider: PasswordComplexityProvider
) : MviViewModel<Unit, CreateAccountViewAction, CreateAccountViewEffect>() {

    /**
     * Read once at construction, so whatever logger authConfig holds at that moment receives every
     * analytics event from this presenter.
     */
    private val analyticsTracker = authConfig.eventLogger

    override fun publishHandler(actionStream: Observable<CreateAccountViewAction>): Observable<Unit> {

            val exitStream = actionStream.ofType<CreateAccountViewAction.ExitSignIn>()
                        .doOnNext { sendViewEvent(CreateAccountViewEffect.Dismissed) }
                        .toSideEffectObservable<Unit>()

            // Because flatMap is used, a second attempt started before the first finishes runs
            // alongside it, and their results may arrive interleaved.
            val createAccountStream = actionStream.ofType<CreateAccountViewAction.TryCreateAccount>()
                        .doOnNext { sendViewEvent(CreateAccountViewEffect.ShowPrivacy) }
                        .map {
                            it.registerUser
                        }
                        .flatMap { registerUser ->
                            val getResolutionState = playServicesProvider.observeResolution()
                                .flatMap(
                                        EmailCheckMapper(
                                            this,
                                            registerUser
                                        )
                                )
                                .flatMap(RegisterResultMapper(this, registerUser))
                                .flatMap(LoginAfterRegisterMapper(this, registerUser))
                            // Items from here on are destructured downstream as a login status
                            // followed by an email.
                            getResolutionState.map(StatusEmailPairer(registerUser))
                        }.share()

            val createAccountSideEffects = createAccountStream
                        .doOnNext { (loginStatus, email) ->
                            when (loginStatus) {
                                // An empty result leaves the view unchanged and is also not
                                // counted by analytics, which only reacts to failures and
                                // successes.
                                Result.Empty -> {
                                    // do nothing
                                }
                                is Result.Success -> {
                                    sendViewEvent(CreateAccountViewEffect.ShowLoading(false))
                                    // These calls run in sequence, so ShowKeyboard is sent only
                                    // after saveProfile has returned.
                                    profileProvider.saveProfile((loginStatus.value as LoginResponse).user)
                                    sendViewEvent(CreateAccountViewEffect.ShowKeyboard)
                                }
                                is Result.Failure -> {
                                    // Loading is hidden for every failure before the
                                    // error-specific effect is sent.
                                    sendViewEvent(CreateAccountViewEffect.ShowLoading(false))

                                    // Branches are checked in order and the first matching type
                                    // wins; an error matching none of them gets the failure effect
                                    // with no argument.
                                    when (val error = loginStatus.error) {
                                        is AuthError -> {
                                            sendViewEvent(CreateAccountViewEffect.LoginError(email))
                                        }
                                        is ResolvableError -> {
                                            sendViewEvent(
                                        CreateAccountViewEffect.PlayServicesResolvable(error.code)
                                            )
                                        }
                                        is UnknownError -> {
                                            sendViewEvent(CreateAccountViewEffect.HideProgress)
                                        }
                                        is ApiError -> {
                                            sendViewEvent(CreateAccountViewEffect.CreateAccountFailure(error))
                                        }
                                        is ForceLogoutError -> {
                                            sendViewEvent(CreateAccountViewEffect.ClearFocus)
                                        }
                                        else -> sendViewEvent(CreateAccountViewEffect.CreateAccountFailure())
                                    }
                                }
                            }
                        }.toSideEffectObservable<Unit>()

            // Keeps only the errors of failed results; share() lets the three typed branches below
            // read them through one subscription.
            val errorStream = createAccountStream
                        .map { (networkStatus, _) -> networkStatus }
                        .ofType<Result.Failure>()
                        .map { it.error }
                        .share()

            // Only non-negative API error codes are logged: for example code 404 becomes
            // CreateAccountFailure(404), while -1 is dropped. Authentication error codes pass
            // through with no such filter.
            val analyticsStream = Observable.merge<CreateAccountEvent>(
                    errorStream.ofType<ApiError>().map { it.code }
                            .filter { it >= 0 }
                            .map { CreateAccountEvent.CreateAccountFailure(it) },
                    errorStream.ofType<AuthError>().map { it.code }
                            .map { CreateAccountEvent.CreateAccountFailure(it) },
                    // Session expiry is reported with a fixed error code
                    errorStream.ofType<SessionExpiredError>()
                            .map { CreateAccountEvent.CreateAccountFailure(999100) },
                    createAccountStream
                            .map { (networkStatus, _) -> networkStatus }
                            .ofType<Result.Success<LoginResponse>>().map {
                                // ofType checks only the Result.Success class at runtime because
                                // the type argument is erased, so any success counts here, not
                                // just ones holding a LoginResponse.
                                CreateAccountEvent.CreateAccountSuccess
                            }
            )
                    .doOnNext {
                        analyticsTracker.onEvent(it)
                    }.toSideEffectObservable<Unit>()

            val launchUrlStream = actionStream.ofType<CreateAccountViewAction.LaunchURL>().doOnNext { sendViewEvent(CreateAccountViewEffect.LaunchURL(it.uri)) }.toSideEffectObservable<Unit>()

            // combineLatest emits nothing until both a requirements check and a regex have
            // arrived, then recomputes on every new input or new regex; publish().autoConnect()
            // connects on the first subscriber and stays connected, so the two consumers below
            // share the same results.
            val requirementsStream = Observable.combineLatest(
                actionStream.ofType<CreateAccountViewAction.CheckCreateAccountRequirements>(),
                regexStreamProvider.state,
                BiFunction<CreateAccountViewAction.CheckCreateAccountRequirements, Regex, Pair<Boolean, Boolean>> { inputData, regex ->
                    val isPasswordValid = regex.containsMatchIn(inputData.password)
                    // Example: first name A, an empty last name and a valid email give false here,
                    // so the button stays disabled even when the password passes. The password
                    // check uses containsMatchIn, so the regex only has to match somewhere inside
                    // the password.
                    val isInputValid = inputData.firstName.isNotEmpty() && inputData.lastName.isNotEmpty() && inputData.email.isEmail()
                    Pair(isPasswordValid, isInputValid)
                })
                .publish()
                .autoConnect()

            val enableButtonStream = requirementsStream
                .map { (isPasswordValid, isInputValid) ->
                    isPasswordValid && isInputValid
                }.doOnNext { enableButton ->
                    sendViewEvent(CreateAccountViewEffect.EnableCreateAccountButton(enableButton))
                }.toSideEffectObservable<Unit>()

            // Depends only on the password check: a matching password sends ShowTerms and any
            // other sends NavigateBack, for every recomputed pair.
            val requirementsEventStream = requirementsStream
            .map { (isPasswordValid, _) ->
                if (isPasswordValid) {
                    CreateAccountViewEffect.ShowTerms
                } else {
                    CreateAccountViewEffect.NavigateBack
                }
            }.doOnNext { event -> sendViewEvent(event) }
                    .toSideEffectObservable<Unit>()

            // observeOn moves only what follows it onto the main scheduler; the sendViewEvent
            // calls inside the doOnNext steps above run on whichever thread their sources emit on.
            return listOf(
                    exitStream,
                    launchUrlStream,
                    createAccountSideEffects,
                    enableButtonStream,
                    requirementsEventStream,
                    analyticsStream
            ).mergeAll().observeOn(schedulersProvider.mainScheduler)
    }
}
