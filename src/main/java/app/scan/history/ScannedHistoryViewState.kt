/*
 * An immutable snapshot of the scanned-history screen, which ScannedHistoryViewModel copies and
 * modifies on each event. The defaults describe the starting screen: loading, pending button
 * active, nothing filtered. The initialized flags turn true once a bike or ANGI history load
 * succeeds.
 */
package app.scan.history

import app.scan.history.ScannedHistoryFragment.HistoryType
import app.scanner.ScannerType
import com.dorsavia.lanleren.account.history.ScannedHistorySerializedResponse

data class ScannedHistoryViewState(
    val isLoading: Boolean = true,
    val historyType: HistoryType? = null,
    val scannerType: ScannerType = ScannerType.NONE,
    val btnPendingActive: Boolean = true,
    val btnRegisteredActive: Boolean = false,
    val btnExpiredActive: Boolean = false,
    val shouldShowInformationView: Boolean = false,
    val fullBikeList: List<ScannedHistorySerializedResponse> = emptyList(),
    val fullAngiList: List<ScannedHistorySerializedResponse> = emptyList(),
    val filteredList: List<ScannedHistorySerializedResponse> = emptyList(),
    val angiInitialized: Boolean = false,
    val bikeInitialized: Boolean = false
)
