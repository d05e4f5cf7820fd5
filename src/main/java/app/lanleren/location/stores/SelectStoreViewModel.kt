/*
 * Holds the store-picker state: it fetches stores for one country when the view model is built,
 * filters them as the search text changes, and saves the chosen store before asking the view to
 * proceed. The fetched list is cached in `stores`, so every search filters the full list rather
 * than the last filtered result. `publishHandler` merges the fetch, search and choice results into
 * one state stream that starts from a default `SelectStoreViewState`.
 */
package app.lanleren.location.stores

import android.content.Context.MODE_PRIVATE
import app.arch.RxViewModel
import app.lanleren.location.stores.SelectStoreViewAction.SearchStringChange
import app.lanleren.location.stores.SelectStoreViewAction.StoreChosen
import app.lanleren.store.StorageHelper
import app.lanleren.store.Store
import app.lanleren.store.StoreRepository
import app.session.UserRepository
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import app.account.mergeObservables

class SelectStoreViewModel(
    private val storeRepository: StoreRepository,
    private val userRepository: UserRepository,
    private val storageHelper: StorageHelper
) :
    RxViewModel<SelectStoreViewState, SelectStoreViewAction, SelectStoreEvent>() {

    /**
     * Only the fetch result writes this field, and search filters read it. A search that arrives
     * before the fetch completes therefore filters an empty list.
     */
    private var stores = emptyList<Store>()

    /**
     * First publish!
     */
    private val storesState = storeRepository.fetchStores(storageHelper.context.getSharedPreferences("leadoutapp", MODE_PRIVATE).getString("searchCountryCode", null)
        .let { if (!it.isNullOrBlank()) {
            // A non-blank saved search country code wins; a null or blank one falls back to the
            // country kept by `storageHelper`.
            storageHelper.context.getSharedPreferences("leadoutapp", MODE_PRIVATE).getString("searchCountryCode", null)!!
        }else {
            storageHelper.getCountry()
        }}).withLatestState().map {
        val (result, currentState) = it
        result.map { t -> stores = t }
        // An empty fetch result turns on the no-retailers message. Later searches copy the state
        // without touching that flag.
        currentState.copy(stores = stores, showNoRetailersMessage = stores.isEmpty())
    }

    /**
     * Action for stringchange
     */
    private val actionTransformer =
        object :
            ObservableTransformer<SearchStringChange, SelectStoreViewState> {
            override fun apply(upstream: Observable<SearchStringChange>): ObservableSource<SelectStoreViewState> {
                return upstream.withLatestState().map {
                    val (action, currentState) = it

                    val newStores = stores.filter {
                        val combined =
                            (it.name ?: "") + " " + (it.address ?: "") + " " + (it.city ?: "") + " " + (it.state ?: "") + " " + (it.postalCode ?: "")
                        // For example, the query "main" matches a store whose address contains
                        // "Main St", because the five fields are joined with spaces and compared
                        // ignoring case. An empty query matches every store.
                        combined.contains(action.text, ignoreCase = true)
                    }
                    val newStates = currentState.copy(searchText =  action.text, stores = newStores)
                    newStates
                }
            }
        }

    override fun publishHandler(actionStream: Observable<SelectStoreViewAction>): Observable<SelectStoreViewState> {

        val stringChangePartials =
            actionStream
                .ofType(SearchStringChange::class.java)
                .compose(actionTransformer)

        /**
         * Action for store chosen
         */
        val storeChosenPartial =
            actionStream.ofType(StoreChosen::class.java).withLatestState().map {
                val (action, currentState) = it

                storageHelper.setStore(action.store.retailerLocationIdentifier!!)
                // Only the first two characters of the store's country code are saved as the
                // country.
                storageHelper.setCountry(action.store.countryCode!!.substring(0, 2))

                userRepository.registerUser(action.store.retailerIdentifier!!, action.store.retailerLocationIdentifier!!, null).subscribe()
                // `Proceed` is emitted after the store and country are saved, and the state
                // returned is an unchanged copy.
                viewEventSubject.onNext(SelectStoreEvent.Proceed)
                currentState.copy()
            }



        // merge all partials and start with some default state
        return mergeObservables(
            listOf(storesState,
                stringChangePartials,
                storeChosenPartial
            )
        ).startWith(
            SelectStoreViewState()
        )


    }
}
