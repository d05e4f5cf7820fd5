/*
 * Holds the locations screen state; the defaults mean loading, with the country list hidden and
 * loginFlow true.
 */
package app.location

import app.country.Country

data class LocationsViewState(val isLoading: Boolean = true,
                              val searchText: String = "",
                              val countries: List<Country> = emptyList(),
                              val shouldShowCountries: Boolean = false,
                              var loginFlow: Boolean = true)
