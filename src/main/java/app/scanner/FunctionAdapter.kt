package app.scanner

import io.reactivex.functions.Function

/**
 * Lets a Kotlin lambda stand in for an RxJava Function; the argument and result pass through unchanged.
 */
class FunctionAdapter(val function: (Any?) -> Any?) : Function<Any?, Any?> {
    override fun apply(o: Any): Any? {
        return function(o)
    }
}
