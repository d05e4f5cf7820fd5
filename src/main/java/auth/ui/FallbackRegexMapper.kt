package auth.ui

import app.network.monitor.Result
import io.reactivex.functions.Function

/**
 * In case of an error from the source observable fallback to `.*` that accepts any password
 */
internal object FallbackRegexMapper : Function<Throwable, Result<String>> {
    /**
     * Reached only by errors that retryWhen passes on; `.*` then lets validation accept every
     * password.
     */
    override fun apply(error: Throwable): Result<String> {
        //Fallback mapping to a regex that accepts anything in case of an error
        return Result.Success(".*")
    }
}
