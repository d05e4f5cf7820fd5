package app.country

import app.network.monitor.Result

/**
 * A null or empty list counts as failure, so Success always holds items.
 */
internal val ListStatusMapper = { list: List<String>? -> if (list?.isNotEmpty() == true) Result.Success(list) else Result.Failure(Throwable()) }
