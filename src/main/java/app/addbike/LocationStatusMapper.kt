/*
 * Wraps a location configuration Result in a one-item Observable for the fetch's flatMap step.
 * Success is passed on as the same object, and Empty stays Empty. Failure is rebuilt carrying the
 * original error unchanged.
 */
package app.addbike

import app.network.monitor.Result
import com.dorsavia.lanleren.storage.summary.LocationConfiguration
import io.reactivex.Observable
import io.reactivex.functions.Function

object LocationStatusMapper :
    Function<Result<LocationConfiguration>, Observable<Result<LocationConfiguration>>> {
    override fun apply(validationResult: Result<LocationConfiguration>): Observable<Result<LocationConfiguration>> {
        return when (validationResult) {
            is Result.Success -> Observable.just(validationResult)
            is Result.Empty -> Observable.just(Result.Empty)
            is Result.Failure -> {
                Observable.just(Result.Failure(validationResult.error))
            }
        }
    }
}
