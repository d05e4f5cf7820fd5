/*
 * Copies the tapped family and its list position into the latest view state and leaves other
 * fields unchanged; the Next click reads this selection.
 */
package app.bikes.family

import app.bikes.family.SearchFamilyAction.BikeFamilySelected

object FamilySelectMapper : io.reactivex.functions.Function<Pair<BikeFamilySelected, SearchFamilyViewState>, SearchFamilyViewState> {
  override fun apply(state: Pair<BikeFamilySelected, SearchFamilyViewState>): SearchFamilyViewState =
      state.second.copy(
          bikeFamilySelected = state.first.bikeFamily,
          bikeFamilySelectedPosition = state.first.position
      )

}
