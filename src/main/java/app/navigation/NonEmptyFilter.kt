/*
 * Stateless singleton Rx predicate, so one object can serve the filter step of any Result stream.
 */
package app.navigation

import app.network.monitor.Result
import io.reactivex.functions.Predicate

object NonEmptyFilter : Predicate<Result<*>> {
    /**
     * Drops only Result.Empty; every other Result passes through.
     */
    override fun test(t: Result<*>): Boolean {
        return t !is Result.Empty
    }

}
