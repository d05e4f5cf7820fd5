/*
 * Bike-results screen state; by default it is loading, has an empty list, has nothing selected and
 * is not savable.
 */
package app.addbike.step

import app.addbike.Bike

data class BikesResultsViewState (
    val bikes: List<Bike> = emptyList(),
    val bikePosition: Int? = null,

    val loading: Boolean = true,
    val isSavable: Boolean = false
)
