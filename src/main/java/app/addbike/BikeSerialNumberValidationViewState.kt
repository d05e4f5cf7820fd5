/*
 * Immutable UI state snapshot; all defaults together form the initial idle screen.
 */
package app.addbike

data class BikeSerialNumberValidationViewState(
  val isSubmitEnabled: Boolean = false,
  val isLoading: Boolean = false,
  val validationError: Throwable? = null,
  val bikesParcelable: BikeParcelableCollection = arrayListOf()
)
