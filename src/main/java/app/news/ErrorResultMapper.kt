/*
 * Turns any error code into a failed Result wrapping a Throwable.
 */
package app.news

import app.network.monitor.Result

object ErrorResultMapper: (Int) -> Result<Nothing> {
    override fun invoke(errorCode: Int): Result<Nothing> {
        return Result.Failure(Throwable())
    }
}
