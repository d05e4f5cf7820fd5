package app.news.web

import app.arch.RxViewModel
import app.news.web.NewsWebViewAction.LoadAction

class NewsWebViewModel : RxViewModel<NewsWebViewState, NewsWebViewAction, NewsWebViewEvent>() {

    override fun publishHandler2(actionStream: r.a.n<NewsWebViewAction>): r.a.n<NewsWebViewState> {
        return actionStream
                .r(LoadAction::class.java)
                .withLatestState()
                .o(NewsWebViewStateMapper)
                .w(NewsWebViewState())
    }

    /**
     * Ignores the action and copies isLoading from the latest state, so a LoadAction never changes
     * the state.
     */
    object NewsWebViewStateMapper : r.a.x.d<Pair<LoadAction, NewsWebViewState>, NewsWebViewState> {
        override fun a(t: Pair<LoadAction, NewsWebViewState>): NewsWebViewState {
            return NewsWebViewState(
                    isLoading = t.second.isLoading
            )
        }
    }
}
