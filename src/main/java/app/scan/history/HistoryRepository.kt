package app.scan.history

import app.account.mapToNetworkStatus
import app.api.ApiService
import app.dialogs.ActivityHelper
import app.network.monitor.NetworkStatus
import app.scanner.ScannerType
import app.ui.AccountViewModelOutputs
import com.dorsavia.lanleren.account.history.ScannedHistorySerializedResponse
import io.reactivex.Observable

/**
 * Fetches registration history and delivers its status on the main scheduler.
 */
class HistoryRepository(
    private val automaticUpdateHelper: ActivityHelper,
    private val schedulersProvider: AccountViewModelOutputs,
    private val lanleRenEndPointsApi: ApiService
) {

    fun loadHistory(scannerType: ScannerType): Observable<NetworkStatus<List<ScannedHistorySerializedResponse>>> {

        // Registration type value sent to the history endpoint for each scanner type
        val scannerTypeParam = when(scannerType) {
            // ANGI requests "bike" history, like LANLEREN_BIKE. Only ANGI_ACTION requests "angi".
            // Because this when is exhaustive, a new ScannerType must be added here.
            ScannerType.ANGI          -> "bike"
            ScannerType.ANGI_ACTION   -> "angi"
            ScannerType.LANLEREN_BIKE  -> "bike"
        }.toLowerCase()

        return mapToNetworkStatus(
            networkSingle = lanleRenEndPointsApi.fetchRegistrationClaimHistory(scannerTypeParam),
            automaticUpdateHelper = automaticUpdateHelper,
            emptyStatus = NetworkStatus.Pending,
            errorStatusMapper = ErrorStatusMapper,
            successStatusMapper = SuccessStatusMapper
        )
        .flatMap(NetworkStatusToObservable)
        .observeOn(schedulersProvider.main)
    }
}
