/*
 * Wraps a Kotlin lambda as an RxJava Function that returns whatever the lambda maps each input to.
 */
package app.arch

import io.reactivex.functions.Function

class FunctionAdapter<T, R>(val mapper: (T) -> R) : Function<T, R> {
    override fun apply(t: T): R {
        return mapper(t)
    }
}
