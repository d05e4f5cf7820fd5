/*
 * Adapts a Kotlin lambda to RxJava's Function interface by delegating each apply call.
 */
package arch.mvi

import io.reactivex.functions.Function

class FunctionMapper<T, R>(private val function: (T) -> R) : Function<T, R> {

    override fun apply(value: T): R = function(value)
}
