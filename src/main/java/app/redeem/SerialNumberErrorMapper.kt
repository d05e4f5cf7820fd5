/*
 * Maps any Int code to one already-scanned failure; the code is ignored.
 */
package app.redeem

import app.network.monitor.Result

object SerialNumberErrorMapper: Function1<Int, Result<Unit>> {
    override fun invoke(code: Int): Result<Unit> {
        return Result.Failure(Throwable("This serial number has already been scanned."))
    }

}
