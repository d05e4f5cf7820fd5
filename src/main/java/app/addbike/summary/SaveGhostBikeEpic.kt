/*
 * Turns save-button clicks into screen states and one-off events for the ghost bike summary
 * screen. If the registrant-support flag is set, a click only converts the bike and opens email
 * input. Otherwise the bike is registered through the repository, with the stored image path
 * attached. A success deletes that image. Success and failure both log the ghost flow used and
 * then emit navigation or an error dialog. The store cached by init and the ghost path marker in
 * storageHelper are the state shared with logging.
 */
package app.addbike.summary

import app.addbike.BikeRegistrationRepository
import app.analytics.GhostFlowManualEvent
import app.analytics.GhostFlowScannedEvent
import app.arch.RxViewModel
import app.lanleren.store.StorageHelper
import app.lanleren.store.Store
import app.lanleren.store.StoreRepository
import app.network.monitor.Result
import arch.event.EventListener
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.rxkotlin.merge
import io.reactivex.rxkotlin.subscribeBy
import java.io.File
import javax.inject.Inject

class SaveGhostBikeEpic @Inject
internal constructor(private val bikesRepository: BikeRegistrationRepository, private val storageHelper: StorageHelper,
                     private val storeRepository: StoreRepository) : RxViewModel<SaveGhostBikeState, SaveGhostBikeAction, SaveGhostBikeEvent>() {
    private var storeResult: Store? = null

    @Inject
    lateinit var firebaseEventLogger: EventListener

    // Caches the latest store so logGhostFlowEvent can read its name synchronously. logGhostFlowEvent
    // unwraps it with !!, so a store must have been emitted before any result arrives.
    init {
        storeRepository.getStore()
                .subscribeBy { emittedStore: Store -> storeResult = emittedStore }
    }

    // The registrant-support flag is read once, when the transformer is composed onto the action
    // stream, so changing it later does not switch branches for that subscription.
    private val saveEpic = ObservableTransformer<SaveGhostBikeAction.SaveButtonClick, SaveGhostBikeState> { actions: Observable<SaveGhostBikeAction.SaveButtonClick> ->
        if (storageHelper.isRegistrantSupport) {
            actions.map { action: SaveGhostBikeAction.SaveButtonClick -> viewEventSubject.onNext(SaveGhostBikeEvent.NavigateToEmailInput(bikesRepository.toBikeModel(action.bike))); SaveGhostBikeState(false) }
        } else {
            // switchMap drops the result of an earlier registration still in flight when a newer
            // click arrives.
            actions.switchMap<Result<Unit>> { action: SaveGhostBikeAction.SaveButtonClick -> bikesRepository.registerGhostBike(action.bike, action.serialNumber,
                    storageHelper.imagePath, null) }.doOnNext { result: Result<Unit> ->
                // The stored image is no longer needed once the bike is registered
                if (result is Result.Success) {
                    // This runs in doOnNext before the map, so the file is gone and the path is
                    // cleared before the success state and navigation event go out.
                    File(storageHelper.imagePath).delete()
                    storageHelper.imagePath = ""
                }
            }.map { result: Result<Unit> ->
                when (result) {
                    is Result.Failure -> {logGhostFlowEvent()
                        viewEventSubject.onNext(SaveGhostBikeEvent.ShowErrorDialog); SaveGhostBikeState(false) }
                    is Result.Empty -> SaveGhostBikeState(true)
                    is Result.Success -> {logGhostFlowEvent()
                        viewEventSubject.onNext(SaveGhostBikeEvent.NavigateToBikes); SaveGhostBikeState(false)}
                }
            }
        }
    }

    // Only SaveButtonClick actions reach saveEpic, and other action types are dropped. The default
    // SaveGhostBikeState is emitted first, before any click.
    override fun publishHandler(actionStream: Observable<SaveGhostBikeAction>): Observable<SaveGhostBikeState> {
        val savePostActions = actionStream.ofType(SaveGhostBikeAction.SaveButtonClick::class.java)
        val initialState = SaveGhostBikeState()
        return listOf(savePostActions.compose(saveEpic)).merge()
                .startWith(initialState)
    }

    // Logs which ghost bike flow was used and resets the stored flow marker
    private fun logGhostFlowEvent () {
        // Only the values "ghostManual" and "ghostScan" produce an event. After logging, the
        // marker is set to "emptyString", which matches neither, so later results log nothing
        // until the marker is set again.
        val ghostPathFrom = storageHelper.ghostPathFrom
        val storeName = storeResult!!.name!!
        val prefCountry = storageHelper.country
        if (ghostPathFrom == "ghostManual") {
            firebaseEventLogger.onEvent(GhostFlowManualEvent(prefCountry, storeName))
            storageHelper.ghostPathFrom = "emptyString"

        }
        else if (ghostPathFrom == "ghostScan") {
            firebaseEventLogger.onEvent(GhostFlowScannedEvent(prefCountry, storeName))
            storageHelper.ghostPathFrom = "emptyString"
        }
    }
}
