package app.network.monitor

/**
 * The network status of a call is a [Result]: Pending is [Result.Empty].
 */
typealias NetworkStatus<T> = Result<T>
