package app.location

import io.reactivex.functions.Function as d

/**
 * Wraps a Kotlin function so it can be passed where a d is expected.
 */
class FunctionMapper<T, R>(private val action: ((T) -> R)) : d<T, R> {
    override fun apply(o: T): R = action(o)
}
