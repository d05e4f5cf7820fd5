/*
 * Maps a serial text edit to view state, enabling submit once the text is long enough.
 */
package app.bikes.scan

import io.reactivex.functions.Function

object ToValidationState : Function<SerialInputAction.SerialNumberChange, ScannedValidationViewState> {
  override fun apply(check: SerialInputAction.SerialNumberChange): ScannedValidationViewState {
    // "ABC1234" (7 characters) gives false, and "ABC12345" (8 characters) gives true.
    return ScannedValidationViewState(isSubmitEnabled = check.text.length >= 8)
  }
}
