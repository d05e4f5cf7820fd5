package app.network.rx

import io.reactivex.functions.Consumer

/**
 * Wraps a Kotlin function so it can be passed where a Consumer is expected.
 */
internal class ConsumerAdapter<T>(private val function: (T) -> Unit) : Consumer<T> {
    override fun accept(t: T) {
        function(t)
    }
}
