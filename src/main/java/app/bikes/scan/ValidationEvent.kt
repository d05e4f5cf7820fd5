/*
 * One-off results from the view model, dispatched by ScannedValidationFragment.handleViewEvent.
 * The verify dialog event carries the entered serial, and its bike defaults to null.
 */
package app.bikes.scan

import app.addbike.BikeParcelable

sealed class ValidationEvent {
  object NavigateBack : ValidationEvent()
  data class NavigateToBikeResults(val data : ArrayList<BikeParcelable>) : ValidationEvent()
  data class DisplayUserVerifyDialog(val serialNumberEntered: String,
                                     val ghostFound: Boolean,
                                     val bikeParcelable: BikeParcelable? = null): ValidationEvent()
}
