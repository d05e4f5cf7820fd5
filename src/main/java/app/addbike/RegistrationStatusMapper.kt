/*
 * Re-emits a claim registration Result as a one-item Observable for flatMap. Success passes
 * through unchanged, Empty stays Empty, and Failure is rebuilt with its error.
 */
package app.addbike

import app.network.monitor.Result
import io.reactivex.Observable
import io.reactivex.functions.Function

object RegistrationStatusMapper :
    Function<Result<Unit>, Observable<Result<Unit>>> {
    override fun apply(result: Result<Unit>): Observable<Result<Unit>> {
        return when (result) {
            is Result.Success -> Observable.just(result)
            is Result.Empty -> Observable.just(Result.Empty)
            is Result.Failure -> Observable.just(Result.Failure(result.error))
        }
    }
}
