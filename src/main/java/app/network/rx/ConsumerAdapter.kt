/*
 * Wraps a Kotlin function as an RxJava Consumer, passing each value straight through.
 */
package app.network.rx

import io.reactivex.functions.Consumer as c

internal class ConsumerAdapter<T>(private val function: (T) -> Unit) : c<T> {
    override fun accept(t: T) {
        function(t)
    }
}
