/*
 * Saves the registrant confirmation flag from a location configuration result through the
 * presenter's storageHelper.
 */
package app.earn

import app.network.monitor.Result
import com.dorsavia.lanleren.storage.summary.LocationConfiguration
import io.reactivex.functions.Function

class RegistrantConfigMapper(val owner: EarnPresenter)  : Function<Result<*>, Unit> {


     override fun apply(networkResponse: Result<*>) {
        if (networkResponse is Result.Success<*>) {
            // A Success holding another type throws ClassCastException; non-success results change
            // nothing.
            val config = networkResponse.value as LocationConfiguration
            owner.storageHelper.setRegistrantSupport(config.registrantConfirmationEnabled)
        }
    }
}
