/*
 * User actions on the family search screen: query edits, family selection, and next clicks.
 */
package app.bikes.family

sealed class SearchFamilyAction {

    data class NextButtonClicked(val serialNumber :String) : SearchFamilyAction()

    data class SearchStringChanged(val queryText: String) : SearchFamilyAction()

    data class BikeFamilySelected(val bikeFamily :BikeFamily, val position :Int) : SearchFamilyAction()

}
