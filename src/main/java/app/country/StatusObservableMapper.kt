/*
 * Turns each status into a one-item Observable holding an equal new status, so the flatMap in
 * CountryRepository gives one output per input. Failure keeps its error and Success keeps its
 * list.
 */
package app.country

import app.network.monitor.Result as NetworkStatus
import io.reactivex.Observable
import io.reactivex.functions.Function

internal val StatusObservableMapper = Function<NetworkStatus<List<String>>, Observable<NetworkStatus<List<String>>>> { status ->
    when (status) {
        is NetworkStatus.Empty -> Observable.just(NetworkStatus.Empty)
        is NetworkStatus.Failure -> Observable.just(NetworkStatus.Failure(status.error))
        is NetworkStatus.Success -> Observable.just(NetworkStatus.Success(status.value))
    }
}
