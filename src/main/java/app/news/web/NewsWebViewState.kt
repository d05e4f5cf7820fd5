/*
 * UI state for the news web view: whether it is loading, false by default.
 */
package app.news.web

data class NewsWebViewState(
        val isLoading: Boolean = false
)
