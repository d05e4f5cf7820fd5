package app.rx

import io.reactivex.functions.Function

/**
 * Maps any value to Unit.
 */
object ToUnitMapper : Function<Any, Unit> {
    /**
     * Ignores its input, so map(ToUnitMapper) turns any stream into Unit signals.
     */
    override fun apply(t: Any): Unit = Unit
}
