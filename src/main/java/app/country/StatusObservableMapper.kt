package app.country

import app.network.monitor.Result as NetworkStatus
import io.reactivex.Observable as n
import io.reactivex.Observable.just as s_2
import io.reactivex.functions.Function as d

/**
 * Rebuilds Failure and Success around the same error and value, and keeps Pending as it is.
 */
internal val StatusObservableMapper = d<NetworkStatus<List<String>>, n<NetworkStatus<List<String>>>> { status ->
    when (status) {
        is NetworkStatus.Empty -> s_2(NetworkStatus.Empty)
        is NetworkStatus.Failure -> s_2(NetworkStatus.Failure(status.error))
        is NetworkStatus.Success -> s_2(NetworkStatus.Success(status.value))
    }
}
