/*
 * Models list row taps; NewsItemSelected carries the News whose row was tapped.
 */
package app.news

sealed class NewsListItemClick {
    data class NewsItemSelected(val news: News) : NewsListItemClick()
}
