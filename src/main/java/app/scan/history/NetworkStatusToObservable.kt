/*
 * Turns one NetworkStatus into an Observable that emits just that one status, so a flatMap over it
 * passes each status on exactly once. Success is emitted unchanged, Failure is rebuilt around the
 * same error, and Empty becomes the Empty object.
 */
package app.scan.history

import app.network.monitor.NetworkStatus
import app.network.monitor.Result
import com.dorsavia.lanleren.account.history.ScannedHistorySerializedResponse
import io.reactivex.Observable
import io.reactivex.functions.Function

internal object NetworkStatusToObservable : Function<NetworkStatus<List<ScannedHistorySerializedResponse>>, Observable<NetworkStatus<List<ScannedHistorySerializedResponse>>>> {
    override fun apply(networkStatus: NetworkStatus<List<ScannedHistorySerializedResponse>>): Observable<NetworkStatus<List<ScannedHistorySerializedResponse>>> {
        return when(networkStatus) {
            is Result.Success -> Observable.just(networkStatus)
            is Result.Failure -> Observable.just(Result.Failure(networkStatus.error))
            is Result.Empty -> Observable.just(Result.Empty)
        }
    }
}
