package app.bikes.scan

import app.analytics.EditSerialScanEvent
import app.analytics.ScanSnEntryEvent
import app.network.monitor.Result
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import kotlin.jvm.internal.Ref

/**
 * Logs the analytics events for a submitted serial number and validates it.
 */
class BikeNumberValidator(
    private val viewModel: ScanViewModel,
    private val bikeNumber: Ref.ObjectRef<String>
)  : Function<SerialInputAction.SubmitBike, ObservableSource<out Result<*>>> {
    override fun apply(action: SerialInputAction.SubmitBike): ObservableSource<out Result<*>> {
        // Stored before validation starts so the mapper can still read it when the result arrives.
        bikeNumber.element = action.serialNumber
        // Log analytics event when user edited serial number
        if (!action.originalText.equals(action.serialNumber, true)) { // ignoreCase == true
            // Logged only when the text differs ignoring case, so a change in case alone is not an
            // edit.
            viewModel.firebaseEventLogger.onEvent(EditSerialScanEvent(action.originalText,
                action.serialNumber))
        }
        // Logged on every submit, edited or not.
        viewModel.firebaseEventLogger.onEvent(ScanSnEntryEvent.SCAN_SN_ENTRY)
        return viewModel.bikesRepository.validateSerialNumber(action.serialNumber)
    }

}
