/*
 * Turns the bike-results screen's actions into view states and one-shot events. Selection clicks
 * and save clicks are each paired with the latest state through withLatestState. A selection goes
 * through SelectBikeReducer. A save only reads the state, then either emits an email-input
 * navigation event or starts registration, whose outcome becomes a success or error event. Back
 * clicks only emit BackEvent.
 */
package app.addbike.step

import app.account.mergeAll
import app.addbike.BikeRegistrationRepository
import app.arch.RxViewModel
import app.lanleren.store.StorageHelper
import app.util.ext.toSideEffectObservable
import io.reactivex.Observable
import io.reactivex.ObservableTransformer

class BikesResultsViewModel constructor(
    private val bikesRepository: BikeRegistrationRepository,
    private val storageHelper: StorageHelper
) : RxViewModel<BikesResultsViewState, BikesResultsViewAction, BikesResultsEvent>() {


    /**
     * Pairs each selection click with the current state and hands the pair to SelectBikeReducer to
     * compute the next state.
     */
    private val bikeSelectedTransformer = ObservableTransformer<BikesResultsViewAction.SelectBikeClick, BikesResultsViewState> { actions ->
        actions.withLatestState()
                .map(SelectBikeReducer)
    }
    /**
     * Yields the latest state unchanged for each save click, so the save branch below sees the
     * current bike list.
     */
    private val saveClickTransformer = ObservableTransformer<BikesResultsViewAction.SaveBikesAction, BikesResultsViewState> { actions ->
        actions.withLatestState()
                .map(PairToStateMapper)
    }

    /**
     * Merges the three action streams, starting from the default state.
     */
    override fun publishHandler(actionStream: Observable<BikesResultsViewAction>): Observable<BikesResultsViewState> {
        return mergeAll(listOf(
                actionStream.ofType(BikesResultsViewAction.SelectBikeClick::class.java).compose(bikeSelectedTransformer),

                // Either hands the first bike to the email input or registers it directly.
                actionStream.ofType(BikesResultsViewAction.SaveBikesAction::class.java)
                        .compose(saveClickTransformer)
                        .map {
                            // Only bikes[0] is used, so the list must be non-empty when save is
                            // clicked. The storage check runs on every click, so a changed setting
                            // applies to the next save.
                            if (storageHelper.isRegistrantSupport()) {
                                viewEventSubject.onNext(BikesResultsEvent.NavigateToEmailInput(bikesRepository.toBikeModel(it.bikes[0])))
                            } else {
                                bikesRepository.registerBike(it.bikes[0], null).subscribe(
                                        ResultsEventConsumer(this),
                                        ErrorLogConsumer
                                )
                            }
                        }.toSideEffectObservable(),

                actionStream.ofType(BikesResultsViewAction.BackAction::class.java)
                        .doOnNext { viewEventSubject.onNext(BikesResultsEvent.BackEvent) }.toSideEffectObservable()
        )).startWith(BikesResultsViewState())
    }
}
