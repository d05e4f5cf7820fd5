package app.bikes.scan

import app.addbike.BikeParcelable

/**
 * View State represents the current state of the scanned bike that's been tried to validate.
 * Besides loading, a View State also provides the validation error, if any, to be rendered.
 */
data class ScannedValidationViewState(
    val isSubmitEnabled: Boolean = false,
    val isLoading: Boolean = false,
    val validationError: Throwable? = null,
    val bikesParcelable: ArrayList<BikeParcelable> = ArrayList()
)
