package app.network.rx

import app.network.monitor.Result
import r.a.x.d

/**
 * Never rethrows; every throwable becomes a Failure after its trace is printed.
 */
object ThrowableToErrorMapper : d<Throwable, Result<*>> {
    override fun a(e: Throwable): Result<*> {
        e.printStackTrace()
        return Result.Failure<Nothing>(e)
    }
}
