package app.location

import app.country.Country

sealed class LocationsViewAction {  // View Action Events that can be sent out to the ViewModel
    /**
     * Carries the raw search text, possibly empty; nothing is trimmed here.
     */
    data class SearchStringChange(val text: String) : LocationsViewAction()
    data class CountryChosen(val country: Country) : LocationsViewAction()
}
