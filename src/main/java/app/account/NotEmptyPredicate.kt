/*
 * Provides one shared, stateless filter for RxJava streams. test keeps no state, so one object
 * serves every caller.
 */
package app.account

import app.network.monitor.Result
import io.reactivex.functions.Predicate

/**
 * Drops only Result.Empty. Every other value, Result or not, passes.
 */
object NotEmptyPredicate : Predicate<Any> {
    override fun test(t: Any): Boolean {
        return t !is Result.Empty
    }
}
