/*
 * Reduces an item tap plus the prior view state into the next state, allowing at most one selected
 * item. Tapping when nothing is selected, or tapping a different item, selects the tapped one;
 * tapping the item whose sku matches the current selection clears it.
 */
package app.redeem

import io.reactivex.functions.Function

object RedeemSelectionReducer :
    Function<Pair<RedeemAction.RedeemItemClicked, RedeemViewState>, RedeemViewState> {
    override fun apply(pair: Pair<RedeemAction.RedeemItemClicked, RedeemViewState>): RedeemViewState {
        val action = pair.first
        val previousState = pair.second

        return if (previousState.redeemItemSelected == null) {
            // isSelected is changed in place on the shared items, and copy keeps the same list, so
            // the previous state's items change as well.
            previousState.redeemItems.forEach { it.isSelected = false }
            previousState.redeemItems[action.position].isSelected = true
            previousState.copy(
                redeemItemSelected = action.redeemItem,
                redeemItemPosition = action.position,
                isSubmittable = true,
                redeemItems = previousState.redeemItems
            )

        } else if (previousState.redeemItemSelected.sku == action.redeemItem.sku) {
            previousState.redeemItems.forEach { it.isSelected = false }
            previousState.copy(
                redeemItemSelected = null,
                redeemItemPosition = null,
                isSubmittable = false,
                redeemItems = previousState.redeemItems
            )

        } else {
            previousState.redeemItems.forEach { it.isSelected = false }
            previousState.redeemItems[action.position].isSelected = true
            previousState.copy(
                redeemItemSelected = action.redeemItem,
                redeemItemPosition = action.position,
                isSubmittable = true,
                redeemItems = previousState.redeemItems
            )
        }
    }

}
