/*
 * Maps any error code to a Failure holding a bare Throwable, discarding the code.
 */
package app.country

import app.network.monitor.Result as NetworkStatus

internal val FailureStatusMapper = { _: Int -> NetworkStatus.Failure(Throwable()) }
