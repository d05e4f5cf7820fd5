package app.scan.history

import app.scanner.ScannerType
import com.dorsavia.lanleren.account.history.ScannedHistorySerializedResponse

/**
 * Inputs to the scan-history screen. Every event except the item click carries the active scanner
 * type.
 */
sealed class ScannerUiEvent {
    data class FragmentAttached(val scannerType: ScannerType): ScannerUiEvent()
    data class BtnPendingClicked(val scannerType: ScannerType): ScannerUiEvent()
    data class BtnRegisteredClicked(val scannerType: ScannerType): ScannerUiEvent()
    data class BtnExpiredClicked(val scannerType: ScannerType): ScannerUiEvent()
    data class InformationViewBtnClicked(val scannerType: ScannerType): ScannerUiEvent()
    /**
     * This has the same simple name as HistoryItemEvent.HistoryItemClicked, so qualify it when
     * both are in scope.
     */
    data class HistoryItemClicked(val historyItem: ScannedHistorySerializedResponse): ScannerUiEvent()
}
