package app.country

import app.network.monitor.NetworkStatus
import r.a.n
import r.a.x.d
import r.a.y.e.e.s_2

/**
 * Rebuilds Failure and Success around the same error and value, and keeps Pending as it is.
 */
internal val StatusObservableMapper = d<NetworkStatus<*>, n<NetworkStatus<*>>> { status ->
    when (status) {
        is NetworkStatus.Pending -> s_2(NetworkStatus.Pending)
        is NetworkStatus.Failure -> s_2(NetworkStatus.Failure(status.error))
        is NetworkStatus.Success -> s_2(NetworkStatus.Success(status.value))
    }
}
