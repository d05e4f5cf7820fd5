/*
 * RxJava Function that turns a Result into an Observable: a Failure becomes an error stream
 * carrying its error, and any other Result is emitted once.
 */
package user.profile.update

import app.network.monitor.Result
import io.reactivex.Observable
import io.reactivex.functions.Function

object ResultToObservableMapper : Function<Any, Observable<*>> {
    override fun apply(value: Any): Observable<*> {
        // A value that is not a Result makes this cast throw ClassCastException.
        val result = value as Result<*>
        return when (result) {
            is Result.Failure -> Observable.error<Any>(result.error)
            else -> Observable.just(result)
        }
    }
}
