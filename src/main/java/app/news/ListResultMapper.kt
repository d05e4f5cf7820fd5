/*
 * Null or empty lists become a failed Result, and any other list becomes Success.
 */
package app.news

import app.network.monitor.Result

object ListResultMapper: (List<Any>?) -> Result<List<Any>> {
    override fun invoke(data: List<Any>?): Result<List<Any>> {
        return if (data.isNullOrEmpty()) {
            Result.Failure(Throwable())
        } else {
            Result.Success(data)
        }
    }
}
