/*
 * Maps any response code, null included, to a SerialNumberError failure.
 */
package app.addbike

import app.network.monitor.Result

object GenericFailureMapper : (Int?) -> Result<Nothing> {
    override fun invoke(responseCode: Int?): Result<Nothing> {
        return Result.Failure(SerialNumberError)
    }
}
