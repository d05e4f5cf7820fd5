/*
 * Drives the scanned-history screen: it loads bike or ANGI registration history into cached lists,
 * filters them by status when a tab button is clicked, and turns each UI event into a new
 * ScannedHistoryViewState. Each event stream pairs the event with the latest state and emits a
 * modified copy. All streams are merged behind an initial default state. Navigation is pushed
 * through viewEventSubject as a side effect. Tab filtering reads the cached lists, so tab results
 * stay empty until a FragmentAttached load has succeeded.
 */
package app.scan.history

import android.util.Log
import app.arch.RxViewModel
import app.history.detail.HistoryDetailItemParcelable
import app.history.detail.HistoryDetailRetailerParcelable
import app.network.monitor.Result
import app.scanner.ScannerType
import com.dorsavia.lanleren.account.history.ScannedHistorySerializedResponse
import io.reactivex.Observable
import io.reactivex.rxkotlin.ofType
import unnamed.CreatedAtComparator

class ScannedHistoryViewModel(private val scannedHistoryRepository: HistoryRepository) :
    RxViewModel<ScannedHistoryViewState, ScannerUiEvent, NavigationEvent>() {

    /**
     * Holds the last successfully loaded bike history, which is also the list used for
     * ScannerType.NONE. It starts empty and is replaced only on a successful load, so a failed
     * load keeps the previous contents.
     */
    private lateinit var fullBikeList: List<ScannedHistorySerializedResponse>
    private lateinit var fullAngiList: List<ScannedHistorySerializedResponse>

    init {
        fullBikeList = mutableListOf()
        fullAngiList = mutableListOf()
    }

    // Items of the scanner type's list with the given status and a retailer, sorted per scanner type
    private fun filterHistoryByStatus(
        scannerType: ScannerType,
        status: String
    ): List<ScannedHistorySerializedResponse> {

        // NONE reads the bike list, so NONE and BIKE filter the same items.
        val scannerList = when (scannerType) {
            ScannerType.NONE -> fullBikeList
            ScannerType.ANGI -> fullAngiList
            ScannerType.BIKE -> fullBikeList
        }

        // Each scanner type passes its own id to CreatedAtComparator, and NONE and BIKE get
        // different ids even though they read the same list.
        val scannedTypeId = when (scannerType) {
            ScannerType.NONE -> 1
            ScannerType.ANGI -> 0
            ScannerType.BIKE -> 2
        }

        // Status matching is exact and case-sensitive, so "Pending" would not match "pending".
        // Items without a retailer are dropped, and historyItemSelected relies on this when it
        // dereferences the retailer.
        return scannerList
            .asSequence()
            .filter { it.status == status }
            .filter { it.retailer != null }
            .sortedWith(CreatedAtComparator(scannedTypeId))
            .toList()
    }

    override fun publishHandler(actionStream: Observable<ScannerUiEvent>): Observable<ScannedHistoryViewState> {
        // switchMap drops a load that is still running when another FragmentAttached arrives, so
        // only the latest attach updates the state. Every type except ANGI, including NONE, loads
        // the bike history.
        val fragmentAttached = actionStream.ofType<ScannerUiEvent.FragmentAttached>()
            .withLatestState()
            .switchMap { (event, state) ->
                return@switchMap if (event.scannerType != ScannerType.ANGI) {
                    scannedHistoryRepository.loadHistory(ScannerType.BIKE)
                        .map {
                            when (it) {
                                // Empty counts as still loading and leaves the lists untouched.
                                // Failure clears the loading flag but keeps whatever was cached
                                // before.
                                Result.Empty -> state.copy(isLoading = true)
                                is Result.Failure -> state.copy(isLoading = false)
                                is Result.Success -> {
                                    // The cached field is assigned before the state copy, so later
                                    // tab filtering and the emitted state see the same list.
                                    // bikeInitialized stays true in every later copy.
                                    it.map {
                                        fullBikeList = it.toList()
                                    }
                                    state.copy(isLoading = false, fullBikeList = fullBikeList, bikeInitialized = true)
                                }
                            }
                        }
                } else {
                    scannedHistoryRepository.loadHistory(ScannerType.ANGI)
                        .map {
                            when (it) {
                                is Result.Success -> {
                                    it.map {
                                        fullAngiList = it.toList()
                                    }
                                    state.copy(isLoading = false, fullAngiList = fullAngiList, angiInitialized = true)
                                }
                                is Result.Failure -> {
                                    state.copy(isLoading = false)
                                }
                                Result.Empty -> state.copy(isLoading = true)
                            }
                        }
                }
            }


        // Each tab handler sets exactly one of the three button flags. It shows the information
        // view when the filtered list is empty, for example when no load has succeeded yet.
        val pendingButtonClicked = actionStream.ofType<ScannerUiEvent.PendingButtonClicked>()
            .withLatestState()
            .map { (event, state) ->
                val result = filterHistoryByStatus(event.scannerType, "pending")
                state.copy(
                    historyType = ScannedHistoryFragment.HistoryType.PENDING,
                    btnPendingActive = true,
                    btnRegisteredActive = false,
                    btnExpiredActive = false,
                    shouldShowInformationView = result.isEmpty(),
                    filteredList = result
                )
            }


        val registeredButtonClicked = actionStream.ofType<ScannerUiEvent.RegisteredButtonClicked>()
            .withLatestState()
            .map { (event, state) ->
                val result = filterHistoryByStatus(event.scannerType, "registered")
                state.copy(
                    historyType = ScannedHistoryFragment.HistoryType.REGISTERED,
                    btnPendingActive = false,
                    btnRegisteredActive = true,
                    btnExpiredActive = false,
                    shouldShowInformationView = result.isEmpty(),
                    filteredList = result
                )
            }

        val expiredButtonClicked = actionStream.ofType<ScannerUiEvent.ExpiredButtonClicked>()
            .withLatestState()
            .map { (event, state) ->
                val result = filterHistoryByStatus(event.scannerType, "expired")
                state.copy(
                    historyType = ScannedHistoryFragment.HistoryType.EXPIRED,
                    btnPendingActive = false,
                    btnRegisteredActive = false,
                    btnExpiredActive = true,
                    shouldShowInformationView = result.isEmpty(),
                    filteredList = result
                )
            }

        // Emits an unchanged copy of the state, and its only effect is navigation: ANGI goes back,
        // while every other type goes home.
        val informationButtonClicked = actionStream.ofType<ScannerUiEvent.InformationButtonClicked>()
            .withLatestState()
            .map { (event, state) ->
                Pair(event.scannerType, state)
            }
            .doOnNext { (scannerType, _) ->
                if (scannerType == ScannerType.ANGI) {
                    viewEventSubject.onNext(NavigationEvent.NavigateBack)
                } else {
                    viewEventSubject.onNext(NavigationEvent.NavigateHome)
                }
            }.map { (_, state) -> state.copy() }

        // Builds detail parcelables from the selected item and requests navigation to the detail
        // screen, then returns the state unchanged.
        val historyItemSelected = actionStream.ofType<ScannerUiEvent.HistoryItemSelected>()
            .withLatestState()
            .map { (event, state) ->
                val item = event.historyItem
                Log.e("LANLEREN-DEBUG","action: $event")
                Log.e("LANLEREN-DEBUG","historyItem: $item")
                Log.e("LANLEREN-DEBUG","retailer: ${item.retailer}")

                // Copies the item field by field, and registrationType is the only value altered,
                // by lowercasing it.
                val historyItem = HistoryDetailItemParcelable(
                    id = item.id,
                    userIdentifier = item.userIdentifier,
                    retailerIdentifier = item.retailerIdentifier,
                    retailerLocationIdentifier = item.retailerLocationIdentifier,
                    registrationType = item.registrationType.toLowerCase(),
                    registrationNumber = item.registrationNumber,
                    additionalInformationJson = item.additionalInformationJson,
                    confirmed = item.confirmed,
                    createdAt = item.createdAt,
                    updatedAt = item.updatedAt,
                    sku = item.sku,
                    expired_at = item.expired_at,
                    bikeModel = item.bikeModel,
                    cachedFullName = item.cachedFullName,
                    cachedEmail = item.cachedEmail,
                    status = item.status,
                    confirmedAt = item.confirmedAt,
                    pointsEarned = item.pointsEarned,
                    photoUrl = item.photoUrl,
                    year = item.year,
                    registrantFullName = item.registrantFullName,
                    registrantEmail = item.registrantEmail,
                    registrantConfirmationRequested = item.registrantConfirmationRequested,
                    registrantConfirmedAt = item.registrantConfirmedAt
                )

                // Throws NullPointerException if the item has no retailer. Items taken from
                // filteredList always have one, because filterHistoryByStatus drops the rest.
                val retailer = HistoryDetailRetailerParcelable(item.retailer!!.name)
                viewEventSubject.onNext(NavigationEvent.NavigateToHistoryDetail(historyItem, retailer))
                return@map state.copy()
            }

        // startWith makes subscribers receive a default state first: loading, pending button
        // active, no lists. merge then interleaves the six streams in arrival order.
        return Observable
            .merge(
                listOf(
                    fragmentAttached,
                    pendingButtonClicked,
                    registeredButtonClicked,
                    expiredButtonClicked,
                    informationButtonClicked,
                    historyItemSelected
                )
            )
            .startWith(ScannedHistoryViewState())
    }
}
