package app.scanner

/**
 * Lets a Kotlin lambda stand in for an r.a.x.d; the argument and result pass through unchanged.
 */
class FunctionAdapter(val function: (Any?) -> Any?) : r.a.x.d {
    override fun a(o: Any?): Any? {
        return function(o)
    }
}
