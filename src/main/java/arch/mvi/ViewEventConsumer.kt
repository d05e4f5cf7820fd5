/*
 * Adapts a Kotlin lambda to RxJava's Consumer, invoking it for each item.
 */
package arch.mvi

import io.reactivex.functions.Consumer

class ViewEventConsumer<T>(private val function: (T) -> Unit) : Consumer<T> {
    override fun accept(newState: T) {
        function.invoke(newState)
    }
}
