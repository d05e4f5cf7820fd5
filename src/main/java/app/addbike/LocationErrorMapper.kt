/*
 * Maps any error code from the location configuration fetch to Failure(ValidationFailure). The
 * code itself is not examined.
 */
package app.addbike

import app.network.monitor.Result
import com.dorsavia.lanleren.storage.summary.LocationConfiguration

object LocationErrorMapper :
    Function1<Int, Result<LocationConfiguration>> {
    override fun invoke(code: Int): Result<LocationConfiguration> {
        return Result.Failure(ValidationFailure)
    }
}
