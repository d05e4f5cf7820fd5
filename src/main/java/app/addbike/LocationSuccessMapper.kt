/*
 * Wraps a fetched location configuration in Result.Success. A null configuration throws
 * NullPointerException through the !! instead of producing a Failure.
 */
package app.addbike

import app.network.monitor.Result
import com.dorsavia.lanleren.storage.summary.LocationConfiguration

object LocationSuccessMapper: Function1<LocationConfiguration?, Result<LocationConfiguration>> {
    override fun invoke(locationConfiguration: LocationConfiguration?): Result<LocationConfiguration> = Result.Success(locationConfiguration!!)
}
