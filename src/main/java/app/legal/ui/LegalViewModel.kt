/*
 * Turns each of the three click actions into a navigation event for the same web view screen,
 * using the URL the action carries. Each branch pairs the action with the latest state and emits
 * the event on viewEventSubject as a side effect inside map. It then returns an unchanged copy of
 * that state. The branches are merged and start with a default state, so the view has one state
 * before any click.
 */
package app.legal.ui

import app.account.merge
import app.arch.RxViewModel
import io.reactivex.Observable
import io.reactivex.rxkotlin.ofType

class LegalViewModel : RxViewModel<LegalViewState, LegalAction, LegalEvent>() {
    override fun publishHandler(actionStream: Observable<LegalAction>): Observable<LegalViewState> {

        val privacyState = actionStream.ofType<LegalAction.PrivacyPolicyClick>()
                .withLatestState()
                .map {
                    val (action, viewState) = it
                    // The event is sent once per click, before the copied state flows downstream.
                    viewEventSubject.onNext(LegalEvent.NavigateToLegalWebViewFragment(action.url))
                    viewState.copy()
                }

        val termsState = actionStream.ofType<LegalAction.TermsConditionsClick>()
                .withLatestState()
                .map {
                    val (action, viewState) = it
                    viewEventSubject.onNext(LegalEvent.NavigateToLegalWebViewFragment(action.url))
                    viewState.copy()
                }

        val termsOfUseState = actionStream.ofType<LegalAction.TermsOfUseClick>()
                .withLatestState()
                .map {
                    val (action, viewState) = it
                    viewEventSubject.onNext(LegalEvent.NavigateToLegalWebViewFragment(action.url))
                    viewState.copy()
                }

        return listOf(privacyState,
                      termsState,
                      termsOfUseState)
                .merge()
                .startWith(LegalViewState())
    }
}
