package app.addbike.step

internal object SelectBikeReducer :
    io.reactivex.functions.Function<Pair<BikesResultsViewAction.SelectBikeClick, BikesResultsViewState>, BikesResultsViewState>
{
    /**
     * At most one bike is ever held. Clicking a bike already held empties the list; any other
     * click replaces the list with just that bike.
     */
    override fun apply(pair: Pair<BikesResultsViewAction.SelectBikeClick, BikesResultsViewState>): BikesResultsViewState {
        val (viewAction, previousState) = pair
        // Matches by id, so a different Bike instance with the same id counts as the same bike.
        val isBikeAlreadySelected = previousState.bikes.any {
            it.id == viewAction.bike.id
        }
        val toggledListOfBikes = previousState.bikes.toMutableList()
        val isBikeSavable: Boolean
        val newSelectedPosition: Int?
        if(isBikeAlreadySelected) {
            //Remove bike from list that will be saved
            toggledListOfBikes.clear()
            newSelectedPosition = null
            isBikeSavable = toggledListOfBikes.isNotEmpty()
        } else {
            //Remove bike from list that will be saved
            toggledListOfBikes.clear()
            //Add bike back to the list that will be saved
            toggledListOfBikes.add(viewAction.bike)
            newSelectedPosition = viewAction.position
            isBikeSavable = toggledListOfBikes.isNotEmpty()
        }
        // Loading is carried over unchanged; only the selection fields change.
        return BikesResultsViewState(toggledListOfBikes, newSelectedPosition, previousState.loading, isBikeSavable)
    }
}
