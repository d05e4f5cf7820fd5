/*
 * Adapts an MviViewModel's states stream into an RxJava Function. The function maps any value to
 * an Observable of that value combined with a state by PairWithState.
 */
package arch.mvi

import io.reactivex.Observable

class LatestStateLookup<STATE, ACTION, VIEW_EVENTS,>
    (private val viewModel: MviViewModel<STATE, ACTION, VIEW_EVENTS>
) : io.reactivex.functions.Function<Any, io.reactivex.Observable<Any>> {

    /**
     * Pairs the value with one state only, the replayed one if present, then completes.
     */
    override fun apply(value: Any): Observable<Any> {
        return viewModel.states
            .take(1)
            .map(PairWithState(value))
    }
}
