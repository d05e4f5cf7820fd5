/*
 * Maps any error code from a bike request to Failure(InvalidSerialNumberError).
 */
package app.addbike

import app.network.monitor.Result

object BikeErrorMapper : Function1<Int, Result<Unit>> {
    override fun invoke(code: Int): Result<Unit> {
        return Result.Failure(InvalidSerialNumberError)
    }
}
