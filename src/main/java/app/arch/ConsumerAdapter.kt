/*
 * Wraps a Kotlin lambda as an RxJava Consumer, passing each accepted item to it.
 */
package app.arch

import io.reactivex.functions.Consumer

class ConsumerAdapter<T>(val handler: (T) -> Unit) : Consumer<T> {
    override fun accept(t: T) = handler(t)
}
