package auth.ui

import app.network.monitor.Result
import io.reactivex.functions.Function

/**
 * Maps the loaded password pattern to a [Regex].
 */
internal object StatusToPatternMapper : Function<Result.Success<*>, Regex> {
    override fun apply(networkStatus: Result.Success<*>): Regex {
        // Throws ClassCastException for a non-String value, or PatternSyntaxException for an
        // invalid pattern.
        return (networkStatus.value as String).toRegex()
    }
}
