package app.location

import io.reactivex.functions.Function

/**
 * Wraps a Kotlin function so it can be passed where an RxJava Function is expected.
 */
class FunctionMapper<T, R>(private val action: ((T) -> R)) : Function<T, R> {
    override fun apply(o: T): R = action(o)
}
