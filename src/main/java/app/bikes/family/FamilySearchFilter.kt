/*
 * Rebuilds the view state whenever the search text changes, filtering the presenter's cached
 * family list.
 */
package app.bikes.family

import app.bikes.family.SearchFamilyAction.SearchStringChanged
import io.reactivex.functions.Function

class FamilySearchFilter(val presenterRef: SearchFamilyPresenter) : Function<Pair<SearchStringChanged,SearchFamilyViewState>, SearchFamilyViewState> {
  /**
   * A null or blank query restores the full list; otherwise the match is a case-insensitive
   * substring, so "mo" keeps "Mountain". The selection and its position are cleared because the
   * list they pointed into is replaced.
   */
  override fun apply(it: Pair< SearchStringChanged, SearchFamilyViewState>):
      SearchFamilyViewState =
      it.second.copy(
          isLoading = false, bikeFamilyList =
      if (it.first.queryText.isNullOrBlank())
        presenterRef.families
      else presenterRef.families.filter { item ->
        item.name.contains(it.first.queryText, true)
      },
          bikeFamilySelected = null,
          bikeFamilySelectedPosition = null
      )
}
