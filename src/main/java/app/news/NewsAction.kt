/*
 * User actions on the news list; a click carries its News.
 */
package app.news

sealed class NewsAction {
    data class NewsItemClicked(val news: News): NewsAction()
}
