package app.scan.history

import app.account.mapResult
import app.api.ApiService
import app.dialogs.ActivityHelper
import app.network.monitor.NetworkStatus
import app.network.monitor.Result
import app.scanner.ScannerType
import app.ui.RxSchedulers
import com.dorsavia.lanleren.account.history.ScannedHistorySerializedResponse
import io.reactivex.Observable

/**
 * Fetches registration history and delivers its status on the main scheduler.
 */
class HistoryRepository(
    private val automaticUpdateHelper: ActivityHelper,
    private val schedulersProvider: RxSchedulers,
    private val lanleRenEndPointsApi: ApiService
) {

    fun loadHistory(scannerType: ScannerType): Observable<NetworkStatus<List<ScannedHistorySerializedResponse>>> {

        // Registration type value sent to the history endpoint for each scanner type
        val scannerTypeParam = when(scannerType) {
            // Only ANGI requests "angi"; NONE and BIKE request "bike".
            // Because this when is exhaustive, a new ScannerType must be added here.
            ScannerType.NONE          -> "bike"
            ScannerType.ANGI          -> "angi"
            ScannerType.BIKE          -> "bike"
        }.toLowerCase()

        return lanleRenEndPointsApi.fetchRegistrationClaimHistory(scannerTypeParam).mapResult(
            helper = automaticUpdateHelper,
            initialValue = Result.Empty,
            errorMapper = ErrorStatusMapper,
            successMapper = SuccessStatusMapper
        )
        .flatMap(NetworkStatusToObservable)
        .observeOn(schedulersProvider.main)
    }
}
