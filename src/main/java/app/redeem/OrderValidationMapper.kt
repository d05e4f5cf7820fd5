/*
 * Re-emits an order result as a one-item observable so it can follow mapResult inside flatMap.
 */
package app.redeem

import app.network.monitor.Result
import io.reactivex.Observable
import io.reactivex.functions.Function

object OrderValidationMapper : Function<Result<*>, Observable<Result<*>>> {
    override fun apply(validationResult: Result<*>): Observable<Result<*>> {
        // Success passes on as the same object; Empty and Failure are rebuilt, keeping the
        // original error.
        return when (validationResult) {
            is Result.Success -> {
                Observable.just(validationResult)
            }
            is Result.Empty -> {
                Observable.just(Result.Empty)
            }
            is Result.Failure -> {
                Observable.just(Result.Failure(validationResult.error))
            }
        }
    }

}
