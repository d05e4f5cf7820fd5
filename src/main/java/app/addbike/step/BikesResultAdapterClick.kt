/*
 * Carries a tapped bike and its list position from the results adapter to the fragment.
 */
package app.addbike.step

import app.addbike.Bike

sealed class BikesResultAdapterClick {
    data class BikeResultClicked(val bike: Bike, val bikePostion: Int): BikesResultAdapterClick()
}
