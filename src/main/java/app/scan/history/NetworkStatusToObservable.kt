package app.scan.history

import app.network.monitor.NetworkStatus
import com.dorsavia.lanleren.account.history.ScannedHistorySerializedResponse
import io.reactivex.Observable
import io.reactivex.functions.Function

/**
 * Wraps each status in a one-item Observable. A Failure is rebuilt with the same error. Because
 * the when is exhaustive, any new NetworkStatus subtype must be handled here.
 */
internal object NetworkStatusToObservable : Function<NetworkStatus<List<ScannedHistorySerializedResponse>>, Observable<NetworkStatus<List<ScannedHistorySerializedResponse>>>> {
    override fun apply(networkStatus: NetworkStatus<List<ScannedHistorySerializedResponse>>): Observable<NetworkStatus<List<ScannedHistorySerializedResponse>>> {
        return when(networkStatus) {
            is NetworkStatus.Success -> Observable.just(networkStatus)
            is NetworkStatus.Failure -> Observable.just(NetworkStatus.Failure(networkStatus.error))
            is NetworkStatus.Pending -> Observable.just(NetworkStatus.Pending)
        }
    }
}
