/*
 * Meant for flatMap. It casts the item to Result, which throws for anything else, and wraps it in
 * a single-item Observable. A Failure is rebuilt carrying the same error.
 */
package app.addbike

import app.network.monitor.Result
import io.reactivex.Observable
import io.reactivex.functions.Function

object NetworkStatusMapper : Function<Any, Any> {
    override fun apply(status: Any): Any {
        return when (val networkResult = status as Result<*>) {
            is Result.Success<*> -> Observable.just(networkResult)
            is Result.Empty -> Observable.just(Result.Empty)
            is Result.Failure -> Observable.just(Result.Failure(networkResult.error))
        }
    }
}
