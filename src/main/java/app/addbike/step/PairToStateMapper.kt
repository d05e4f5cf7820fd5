/*
 * Unpacks an action-and-state pair and returns the state unchanged, ignoring the action, so save
 * clicks never alter the view state.
 */
package app.addbike.step

import io.reactivex.functions.Function

object PairToStateMapper : Function<Pair<BikesResultsViewAction.SaveBikesAction, BikesResultsViewState>, BikesResultsViewState> {
    override fun apply(pair: Pair<BikesResultsViewAction.SaveBikesAction, BikesResultsViewState>): BikesResultsViewState {
        val (action, state) = pair
        return state
    }
}
