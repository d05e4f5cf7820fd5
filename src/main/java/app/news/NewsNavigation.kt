/*
 * One-off navigation events: open a story in a web view, or go to store setup.
 */
package app.news

sealed class NewsNavigation {
    data class NavigateToNewsWebView(val news: News): NewsNavigation()
    object NavigateToStoreSetup: NewsNavigation()
}
