/*
 * Maps every error code from serial number validation to Failure(OtherNetworkError), ignoring the
 * code itself.
 */
package app.addbike

import app.network.monitor.Result

object SerialErrorMapper : Function1<Int, Result<ArrayList<BikeParcelable>>> {
    override fun invoke(code: Int): Result<ArrayList<BikeParcelable>> {
        return Result.Failure(OtherNetworkError)
    }
}
