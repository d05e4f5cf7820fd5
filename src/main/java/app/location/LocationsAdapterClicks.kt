package app.location

import app.country.Country

/**
 * Sealed, so the when in toViewAction must get a branch for each subclass added here.
 */
sealed class LocationsAdapterClicks {  // Click events from the countries list
    data class CountryClicked(val country: Country) : LocationsAdapterClicks()
}
