/*
 * Actions the news web view sends to its view model. LoadAction is the only one.
 */
package app.news.web

sealed class NewsWebViewAction {

    class LoadAction : NewsWebViewAction()
}
