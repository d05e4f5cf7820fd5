/*
 * One-shot instructions from the view model to SerialNumberValidationFragment.handleViewEvent:
 * navigation, dialogs and a network error. Dismissed has no branch there and does nothing.
 */
package app.addbike

sealed class ValidationViewEvent {
    object Dismissed : ValidationViewEvent()
    data class NavigateToBikeResults(val data: ArrayList<BikeParcelable>): ValidationViewEvent()
    data class ShowUnfamiliarSerialDialog(val serialNumberEntered: String) : ValidationViewEvent()
    data class ShowUserVerifyDialog(val serialNumberEntered: String): ValidationViewEvent()
    object ShowNetworkError: ValidationViewEvent()
    object NavigateBack : ValidationViewEvent()


}
