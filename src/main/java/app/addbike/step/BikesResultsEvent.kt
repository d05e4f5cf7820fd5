/*
 * One-off results the fragment acts on: go back, show save success or error, or open email input.
 */
package app.addbike.step

import app.addbike.BikeParcelable

sealed class BikesResultsEvent {
    object BackEvent : BikesResultsEvent()
    object SuccessEvent : BikesResultsEvent()
    object ErrorEvent : BikesResultsEvent()
    data class NavigateToEmailInput(val bikeParcelable: BikeParcelable): BikesResultsEvent()
}
