package app.network.rx

import r.a.x.c

/**
 * Wraps a Kotlin function so it can be passed where c is expected.
 */
internal class ConsumerAdapter<T>(private val function: (T) -> Unit) : c<T> {
    override fun a(t: T) {
        function(t)
    }
}
