/*
 * Logs the stack trace of any throwable, then returns it wrapped in Result.Failure instead of
 * rethrowing it.
 */
package app.network.rx

import app.network.monitor.Result
import io.reactivex.functions.Function as d

object ThrowableToErrorMapper : d<Throwable, Result<*>> {
    override fun apply(e: Throwable): Result<*> {
        e.printStackTrace()
        return Result.Failure(e)
    }
}
