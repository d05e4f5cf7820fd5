package app.bikes.scan

import app.addbike.BikeParcelable
import app.addbike.UnknownBikeException
import app.network.monitor.Result
import io.reactivex.functions.Function
import kotlin.jvm.internal.Ref

class ScanResultMapper(
    private val viewModel: ScanViewModel,
    private val bikeNumber: Ref.ObjectRef<String>
) : Function<Result<*>, ScannedValidationViewState> {

    override fun apply(result: Result<*>): ScannedValidationViewState {
        // Empty means the request is pending: submit stays disabled while loading shows.
        return when (result) {
            is Result.Empty -> ScannedValidationViewState(isSubmitEnabled = false, isLoading = true)
            is Result.Success<*> -> {
                val parcelableArray = result.value as ArrayList<BikeParcelable>
                var ghostSku = false
                var bike: BikeParcelable? = null
                // ghostSku is only evaluated for exactly one bike. Zero or several bikes always go to
                // the results list.
                if (parcelableArray.size == 1) {
                    // The single bike's itemNumber must be non-null, or this throws.
                    parcelableArray.forEach { bikeItem ->
                        ghostSku =
                            bikeItem.itemNumber!!.startsWith("00000-0000") || bikeItem.itemNumber?.startsWith(
                                "D10001"
                            ) == true
                        bike = bikeItem
                    }
                }

                // A ghostSku match opens the verify dialog with the serial and that bike. Otherwise the
                // full list, even an empty one, goes to results.
                if (ghostSku) {
                    viewModel.viewEventSubject.onNext(
                        ValidationEvent.DisplayUserVerifyDialog(
                            bikeNumber.element,
                            ghostSku,
                            bike
                        )
                    )
                } else {
                    viewModel.viewEventSubject.onNext(ValidationEvent.NavigateToBikeResults(parcelableArray))
                }

                // The state carries the list on both paths.
                ScannedValidationViewState(bikesParcelable = parcelableArray)
            }
            is Result.Failure -> {
                val error = result.error
                // Only an unknown bike opens the dialog, with no bike and ghostSku false.
                if (error is UnknownBikeException) {
                    viewModel.viewEventSubject.onNext(
                        ValidationEvent.DisplayUserVerifyDialog(
                            bikeNumber.element,
                            false
                        )
                    )
                }
                // Submit is re-enabled for any failure, but only an unknown bike is exposed as
                // validationError.
                ScannedValidationViewState(
                    isSubmitEnabled = true,
                    isLoading = false,
                    validationError = error as? UnknownBikeException
                )
            }
        }
    }

}
