/*
 * Is an RxJava Function that pairs one incoming value, fixed at construction, with each state it
 * is applied to.
 */
package app.arch

import io.reactivex.functions.Function

class PairWithLatestState<T, R>(val incoming: T) : Function<R, Pair<T, R>> {
    override fun apply(latestState: R): Pair<T, R> {
        return Pair(incoming, latestState)
    }
}
