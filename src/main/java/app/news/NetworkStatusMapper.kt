package app.news

import app.network.monitor.Result
import com.dorsavia.lanleren.news.NewsSerializedResponse

// Maps the serialized news responses to domain models, keeping the network status.
class NetworkStatusMapper(val dependencies: NewsDependencies) :
        r.a.x.d<Result<List<NewsSerializedResponse>>, r.a.n<Result<*>>> {

    /**
     * Each Result case is rebuilt as the same case typed Result<*>, so the network status survives
     * the mapping and only Success carries converted items.
     */
    override fun a(newsBilletinNetworkStatus: Result<List<NewsSerializedResponse>>): r.a.n<Result<*>> {
        return when (newsBilletinNetworkStatus) {
            is Result.Empty -> r.a.y.e.e.s_2<Result<*>>(Result.Empty)
            is Result.Success -> {
                // An empty response list stays an empty Success and is never turned into
                // Result.Empty.
                val newsBilletins = newsBilletinNetworkStatus.value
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
                r.a.y.e.e.s_2<Result<*>>(Result.Success(newsBilletins))
            }
            is Result.Failure -> {
                // Only the error is carried over into the new Failure.
                r.a.y.e.e.s_2<Result<*>>(Result.Failure(newsBilletinNetworkStatus.error))
            }
        }
    }
}
