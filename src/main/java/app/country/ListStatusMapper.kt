/*
 * Success only for a non-null, non-empty list; null or emptyList() gives Failure.
 */
package app.country

import app.network.monitor.Result as NetworkStatus

internal val ListStatusMapper = { list: List<String>? -> if (list?.isNotEmpty() == true) NetworkStatus.Success(list) else NetworkStatus.Failure(Throwable()) }
