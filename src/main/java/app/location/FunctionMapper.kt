package app.location

import io.reactivex.functions.Function

/**
 * Wraps a Kotlin function so it can be passed where a Function is expected.
 */
class FunctionMapper<T, R>(private val action: ((T) -> R)) : Function<T, R> {
    override fun apply(o: T): R = action(o)
}
