/*
 * Builds web view state from LoadAction only: ofType drops every other action. A default state is
 * emitted first. Each LoadAction is then paired with the latest state, and a new state is mapped
 * from that pair.
 */
package app.news.web

import app.arch.RxViewModel
import app.news.web.NewsWebViewAction.LoadAction
import io.reactivex.Observable
import io.reactivex.functions.Function

class NewsWebViewModel : RxViewModel<NewsWebViewState, NewsWebViewAction, NewsWebViewEvent>() {

    override fun publishHandler(actionStream: Observable<NewsWebViewAction>): Observable<NewsWebViewState> {
        return actionStream
                .ofType(LoadAction::class.java)
                .withLatestState()
                .map(NewsWebViewStateMapper)
                .startWith(NewsWebViewState())
    }

    object NewsWebViewStateMapper : Function<Pair<LoadAction, NewsWebViewState>, NewsWebViewState> {
        /**
         * The new state copies isLoading from the previous state, so this mapping leaves the flag
         * unchanged.
         */
        override fun apply(t: Pair<LoadAction, NewsWebViewState>): NewsWebViewState {
            return NewsWebViewState(
                    isLoading = t.second.isLoading
            )
        }
    }
}
