/*
 * Pairs a fixed value with each latest state it is applied to.
 */
package arch.mvi

class PairWithState(private val value: Any) : io.reactivex.functions.Function<Any?, Any> {

    override fun apply(latestState: Any): Any = Pair(value, latestState)
}
