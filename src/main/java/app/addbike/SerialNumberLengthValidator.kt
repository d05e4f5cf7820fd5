/*
 * Enables submit once the entered text has at least eight characters; for example, seven
 * characters leave it disabled.
 */
package app.addbike

import app.addbike.BikeSerialNumberValidationViewAction.SerialNumberChange
import io.reactivex.functions.Function

object SerialNumberLengthValidator :
  Function<SerialNumberChange, BikeSerialNumberValidationViewState> {
  override fun apply(action: SerialNumberChange): BikeSerialNumberValidationViewState {
    return BikeSerialNumberValidationViewState(isSubmitEnabled = action.text.length >= 8)
  }
}
