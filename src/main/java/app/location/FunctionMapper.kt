package app.location

import r.a.x.d

/**
 * Wraps a Kotlin function so it can be passed where a d is expected.
 */
class FunctionMapper<T, R>(private val action: ((T) -> R)) : d<T, R> {
    override fun a(o: T): R = action(o)
}
