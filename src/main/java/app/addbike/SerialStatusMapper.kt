/*
 * Re-emits a serial validation Result as a one-item Observable for flatMap. Unlike the other
 * status mappers, it builds a new Success around the same list instead of passing the original
 * through. Empty stays Empty, and Failure keeps its error.
 */
package app.addbike

import app.network.monitor.Result
import io.reactivex.Observable
import io.reactivex.functions.Function

object SerialStatusMapper : Function<Result<ArrayList<BikeParcelable>>, Observable<Result<ArrayList<BikeParcelable>>>> {
    override fun apply(validationResult: Result<ArrayList<BikeParcelable>>): Observable<Result<ArrayList<BikeParcelable>>> {
        return when (validationResult) {
            is Result.Success -> Observable.just(Result.Success(validationResult.value))
            is Result.Empty -> Observable.just(Result.Empty)
            is Result.Failure -> {
                Observable.just(Result.Failure(validationResult.error))
            }
        }
    }
}
