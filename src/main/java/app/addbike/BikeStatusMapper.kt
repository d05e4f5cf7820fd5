/*
 * Re-emits a Result<Unit> as a one-item Observable for flatMap. Success passes through, Empty
 * stays Empty, and Failure is rebuilt around the same error.
 */
package app.addbike

import app.network.monitor.Result
import io.reactivex.Observable
import io.reactivex.functions.Function

object BikeStatusMapper : Function<Result<Unit>, Observable<Result<Unit>>> {
    override fun apply(validationResult: Result<Unit>): Observable<Result<Unit>> {
        return when (validationResult) {
            is Result.Success -> Observable.just(validationResult)
            is Result.Empty -> Observable.just(Result.Empty)
            is Result.Failure -> Observable.just(Result.Failure(validationResult.error))
        }
    }
}
