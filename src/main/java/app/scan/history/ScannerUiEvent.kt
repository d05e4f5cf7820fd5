/*
 * UI events from the scanner history screen: fragment attachment and four button clicks, each
 * tagged with a scanner type, plus selection of a history record.
 */
package app.scan.history

import app.scanner.ScannerType
import com.dorsavia.lanleren.account.history.ScannedHistorySerializedResponse

sealed class ScannerUiEvent {
    data class FragmentAttached(val scannerType: ScannerType): ScannerUiEvent()
    data class PendingButtonClicked(val scannerType: ScannerType): ScannerUiEvent()
    data class RegisteredButtonClicked(val scannerType: ScannerType): ScannerUiEvent()
    data class ExpiredButtonClicked(val scannerType: ScannerType): ScannerUiEvent()
    data class InformationButtonClicked(val scannerType: ScannerType): ScannerUiEvent()
    data class HistoryItemSelected(val historyItem: ScannedHistorySerializedResponse): ScannerUiEvent()
}
