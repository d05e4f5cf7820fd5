/*
 * Immutable screen state that each stream copies; the all-default instance is the first state
 * emitted.
 */
package app.bikes.family

data class SearchFamilyViewState(
    val isLoading: Boolean = false,
    val bikeFamilyList: List<BikeFamily> = listOf(),
    val nextButtonEnabled: Boolean = false,
    val searchText: String = "",
    val bikeFamilySelected: BikeFamily? = null,
    val bikeFamilySelectedPosition: Int? = null
)
