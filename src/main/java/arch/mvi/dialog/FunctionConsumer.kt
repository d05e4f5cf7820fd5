/*
 * Adapts a Kotlin lambda to RxJava's Consumer, calling it with each item.
 */
package arch.mvi.dialog

import io.reactivex.functions.Consumer

class FunctionConsumer<T>(private val function: (T) -> Unit) :
    Consumer<T> {

    override fun accept(t: T) = function.invoke(t)
}
