/*
 * Turns back-press actions and navigator commands into sign-in view events by merging three
 * side-effect streams: a single Back event sent on subscription, a mapping from each navigation
 * command to its view event, and a back-stack rule for back presses. The merged result is observed
 * on the main scheduler.
 */
package app.auth.forgotpassword

import app.account.mergeAll
import app.util.ext.toSideEffectObservable
import arch.mvi.MviViewModel
import auth.ui.SchedulersProvider
import io.reactivex.Observable
import io.reactivex.Observable.empty
import io.reactivex.Observable.fromCallable
import io.reactivex.Observable.just

/**
 * Observes the navigation coordinator for changes. Once retrieved, passes navigation to the
 * navigation (view) consumer that will know how to navigate properly.
 */
class LandingPresenter(
    private val landingNavigator: LandingNavigator,
    private val schedulersProvider: SchedulersProvider
) : MviViewModel<Unit, SignInBackEvent, SignInViewEvent>() {

    override fun publishHandler(actionStream: Observable<SignInBackEvent>): Observable<Unit> =
        listOf(
            fromCallable {
                // fromCallable runs this block at subscription time, so Back is sent once each
                // time the returned observable is subscribed.
                sendViewEvent(SignInViewEvent.Back)
            }.toSideEffectObservable<Unit>(),

            landingNavigator.navigation
                .flatMap { navCommand ->
                    when (navCommand) {
                        LoginNavigation.NavigateUp -> {
                            just(SignInViewEvent.Finish)
                        }
                        LoginNavigation.NavigateBack -> {
                            just(SignInViewEvent.Cancel)
                        }
                        is LoginNavigation.ForgotPassword -> {
                            // The email carried by the command is passed through unchanged to the
                            // view event.
                            just(SignInViewEvent.ForgotPassword(email = navCommand.email))
                        }
                        LoginNavigation.NavigateHome -> {
                            just(SignInViewEvent.Dismiss)
                        }
                        is LoginNavigation.FragmentResult -> {
                            just(SignInViewEvent.Result(navCommand.fragment, navCommand.tag))
                        }
                        is LoginNavigation.ReplaceFragment -> {
                            just(SignInViewEvent.Replace(navCommand.fragment))
                        }
                        else -> empty()
                    }
                }
                .doOnNext {
                    sendViewEvent(it)
                }.toSideEffectObservable<Unit>(),

                actionStream.flatMap { action ->
                    when (action) {
                        is SignInBackEvent.OnBackPressed -> {
                            // Example: a back stack count of 3 sends only Done; a count of 1 sends
                            // Done and then Back, in that order; 0 or less sends nothing.
                            when {
                                action.backStackCount > 1 -> just(SignInViewEvent.Done)
                                action.backStackCount == 1 -> just(SignInViewEvent.Done, SignInViewEvent.Back)
                                else -> empty()
                            }
                        }
                        else -> {
                            // Any other action is ignored.
                            empty()
                        }
                    }
                }.doOnNext { event ->
                    sendViewEvent(event)
                }.toSideEffectObservable<Unit>()
        ).mergeAll().observeOn(schedulersProvider.mainScheduler)
}
