/*
 * User intents from the serial-number validation screen, merged by
 * SerialNumberValidationFragment.viewActions into one stream for its view model.
 */
package app.addbike

sealed class BikeSerialNumberValidationViewAction {
    data class SerialNumberChange(val text: String) : BikeSerialNumberValidationViewAction()
    data class Submit(val serialNumber: String) : BikeSerialNumberValidationViewAction()
    /**
     * A plain class rather than a data class or object, so two DiscardClicked instances never
     * compare equal.
     */
    class DiscardClicked : BikeSerialNumberValidationViewAction()
    data class ConfirmValidationClick(val serialNumber: String): BikeSerialNumberValidationViewAction()
    object  ReturnToScan: BikeSerialNumberValidationViewAction()
    /**
     * Emitted when a dialog is dismissed, so the mapping covers every dialog outcome.
     */
    object Ignored : BikeSerialNumberValidationViewAction()



}
