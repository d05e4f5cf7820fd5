/*
 * Wraps a plain click-to-action lambda as an RxJava Function, delegating apply directly to it.
 */
package app.news

import io.reactivex.functions.Function

class NewsActionMapper(private val mapper: (NewsListItemClick) -> NewsAction) : Function<NewsListItemClick, NewsAction> {
    override fun apply(t: NewsListItemClick): NewsAction {
        return mapper(t)
    }
}
