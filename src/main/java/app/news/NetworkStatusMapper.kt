/*
 * Turns a network result holding serialized news responses into an Observable that emits one
 * result of the same kind. Empty passes straight through and Failure is rebuilt around the same
 * error. Success gets a new list in which each response becomes a News object, field by field. The
 * return type is an Observable rather than a plain value, so the mapper is meant for a
 * flat-mapping operator.
 */
package app.news

import app.network.monitor.Result
import com.dorsavia.lanleren.news.NewsSerializedResponse
import io.reactivex.Observable
import io.reactivex.functions.Function

// Maps the serialized news responses to domain models, keeping the network status.
class NetworkStatusMapper(val dependencies: NewsDependencies) :
        Function<Result<List<NewsSerializedResponse>>, Observable<Result<*>>> {

    override fun apply(newsStatus: Result<List<NewsSerializedResponse>>): Observable<Result<*>> {
        // This `when` is an expression with no else branch, so adding a new Result subtype stops
        // compilation here until that subtype is handled.
        return when (newsStatus) {
            is Result.Empty -> Observable.just<Result<*>>(Result.Empty)
            is Result.Success -> {
                // The News constructor is called positionally, so these arguments must follow
                // News' parameter order. An empty list yields Success with an empty list.
                val newsBulletins = newsStatus.value
                        .map { response ->
                            News(
                                    response.id,
                                    response.title,
                                    response.bodyText,
                                    response.imageUrl,
                                    response.linkTitle,
                                    response.linkUrl,
                                    response.countryCode,
                                    response.startDate,
                                    response.endDate,
                                    response.dateCreated,
                                    response.dateUpdated,
                                    response.image
                            )
                        }
                // The explicit <Result<*>> type argument widens the emitted type, because
                // Observable is invariant and would otherwise be typed to the Success subtype.
                Observable.just<Result<*>>(Result.Success(newsBulletins))
            }
            is Result.Failure -> {
                // A new Failure is built because the input's type parameter is
                // List<NewsSerializedResponse>, while the output is wildcard-typed.
                Observable.just<Result<*>>(Result.Failure(newsStatus.error))
            }
        }
    }
}
