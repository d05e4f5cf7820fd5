/*
 * Drives the redeem screen by turning each kind of RedeemAction into a stream of RedeemViewState
 * and merging them, along with one-shot item and summary loads from the repository. Each action
 * stream reads the latest state, copies it with changes and emits it, while order outcomes and the
 * confirmation prompt go out separately through viewEventSubject. The redeemItems field keeps the
 * full loaded list so that searches always filter from it, even when the list in the state is
 * narrowed. Selection is tracked both in the state and by mutating each item's isSelected flag in
 * place.
 */
package app.redeem

import app.account.mergeAll
import app.arch.RxViewModel
import app.network.monitor.Result
import com.dorsavia.lanleren.redeem.RedeemItem
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.rxkotlin.ofType

class RedeemViewModel(
    private val redeemRepository: RedeemRepository
) : RxViewModel<RedeemViewState, RedeemAction, RedeemState>() {

    /**
     * Replaced only on a successful load; on Empty or Failure the previous list, empty at first,
     * is kept.
     */
    var redeemItems: List<RedeemItem> = emptyList()

    override fun publishHandler(actionStream: Observable<RedeemAction>): Observable<RedeemViewState> {
        // Marks the clicked item as the selected one.
        val updateClickedRedeemItem = actionStream.ofType<RedeemAction.RedeemItemClicked>()
            .withLatestState().map(RedeemSelectionReducer)
        // Reloads the redeem items and clears the current selection.
        val itemsReload = actionStream.ofType<RedeemAction.ReloadItemsAction>()
            .switchMap { redeemRepository.loadRedeemItems() }
            .withLatestState()
            .map { (result, state) ->
                when (result) {
                    is Result.Success -> {
                        redeemItems = result.value
                        state.copy(redeemItems = redeemItems)
                    }
                    is Result.Empty -> {
                    }
                    is Result.Failure -> {
                    }
                }
                // Every reload result, whatever its kind, ends with no selection, submit disabled
                // and the list taken from the redeemItems field.
                state.copy(redeemItemPosition = null,
                    redeemItemSelected = null,
                    redeemItems = redeemItems,
                    isSubmittable = false)
            }

        val summaryReload = actionStream.ofType<RedeemAction.ReloadSummaryAction>()
            .switchMap { redeemRepository.getUserSummary() }
            .withLatestState()
            .map { (result, state) ->
                state.redeemItems.forEach { it.isSelected = false}
                // Item flags were cleared above even when the result is not a success, in which
                // case the rest of the state is kept as it was.
                when (result) {
                    is Result.Success -> {
                        // A successful summary is the only path in this class that sets loading
                        // back to false.
                        state.copy(redeemItemPosition = null,
                            redeemItemSelected = null,
                            redeemItems = state.redeemItems,
                            loading = false,
                            isSubmittable = false,
                            summary = result.value)

                    }
                    else -> state.copy()
                }
            }

        // Checks the selected item against the store and publishes the outcome as a view event.
        val orderPlacement = actionStream.ofType<RedeemAction.ConfirmOrderAction>()
            .withLatestState()
            .map { (_, state) -> state to state.redeemItemSelected }
            .ofType<Pair<RedeemViewState, RedeemItem>>()
            .flatMap { (state, redeemItem) ->
                redeemRepository.getStoreFromRoom()
                    .switchMap(OrderRegistrationMapper(redeemRepository, redeemItem.sku))
                    .observeOn(redeemRepository.schedulersProvider.main)
                    .doOnNext { result ->
                        when (result) {
                            is Result.Success -> viewEventSubject.onNext(RedeemState.OrderPlacedState)
                            is Result.Failure -> viewEventSubject.onNext(RedeemState.OrderFailedState)
                            is Result.Empty -> {
                            }
                        }
                    }
                    .map { state.copy() }
            }

        // Sets loading for a PlaceOrderAction and asks the view, through ConfirmOrderState, to
        // confirm.
        val orderConfirmation = actionStream.ofType<RedeemAction.PlaceOrderAction>()
            .withLatestState()
            .map { (_, state) ->
                viewEventSubject.onNext(RedeemState.ConfirmOrderState)
                // The ConfirmOrderState event is sent before the new state with loading set is emitted.
                state.copy(loading = true)}

        // Only sets loading, which is cleared again just by a successful summary reload.
        val orderCancellation =
            actionStream.ofType<RedeemAction.CancelOrderAction>()
                .withLatestState()
                .map { (_, state) -> state.copy(loading = true) }
        val nameFilter = actionStream.ofType<RedeemAction.SearchStringChanged>()
            .compose(nameFilterTransformer)

        // startWith makes RedeemViewState() the first emission, before any merged stream produces
        // a state.
        return mergeAll(listOf(
            summaryState,
            preloadReducer,
            itemsReload,
            updateClickedRedeemItem,
            summaryReload,
            orderPlacement,
            orderConfirmation,
            orderCancellation,
            nameFilter))
            .startWith(RedeemViewState())
    }

    /**
     * Loads items once without waiting for an action; ReloadItemsAction reloads them later.
     */
    val preloadReducer: Observable<RedeemViewState> =
        redeemRepository.loadRedeemItems()
            .withLatestState()
            .map { (result, state) ->
            when (result) {
                is Result.Success -> {
                    redeemItems = result.value
                    state.copy(redeemItems = redeemItems)
                }
                is Result.Empty -> {
                }
                is Result.Failure -> {
                }
            }
            // Like a ReloadItemsAction, this keeps the last loaded list on Empty or Failure, but
            // it leaves any selection untouched.
            state.copy(redeemItems = redeemItems)
        }

    /**
     * Loaded once like preloadReducer; any non-success result emits an unchanged copy of the
     * state.
     */
    val summaryState: Observable<RedeemViewState> =
        redeemRepository.getUserSummary()
            .withLatestState()
            .map { (result, state) ->
            if (result is Result.Success) {
                state.copy(summary = result.value)
            } else { state.copy() }
        }

    /**
     * Clears every item's isSelected flag and then sets it on the clicked position, so at most one
     * item in the state list is flagged.
     */
    val selectionTransformer = object : ObservableTransformer<RedeemAction.RedeemItemClicked, RedeemViewState> {
        override fun apply(upstream: Observable<RedeemAction.RedeemItemClicked>): ObservableSource<RedeemViewState> {
            return upstream.withLatestState().map {
                    (action, state) ->
                state.redeemItems.forEach {
                    it.isSelected = false
                }
                // The position indexes the list in the state, which a search may have narrowed; a
                // position outside it throws IndexOutOfBoundsException.
                state.redeemItems[action.position].isSelected = true
                state.copy(redeemItemPosition = action.position,
                    redeemItemSelected = action.redeemItem,
                    redeemItems = state.redeemItems
                )
            }
        }
    }

    // Shows all items for a blank search text, otherwise only those whose name contains it.
    val nameFilterTransformer = object : ObservableTransformer<RedeemAction.SearchStringChanged, RedeemViewState> {
        // Filters the redeemItems field rather than state.redeemItems, so each search starts from
        // the full list: with Mug and Cap loaded, typing u gives Mug, and then a gives Cap instead
        // of an empty list.
        override fun apply(upstream: Observable<RedeemAction.SearchStringChanged>): ObservableSource<RedeemViewState> {
            return upstream.withLatestState().map { (action, state) ->
                state.copy(redeemItems = redeemItems.filter { it.name.contains(action.searchText.orEmpty(), ignoreCase = true) }.takeIf { action.searchText.orEmpty().isNotBlank() }
                    ?: redeemItems)
            }
        }
    }
}
