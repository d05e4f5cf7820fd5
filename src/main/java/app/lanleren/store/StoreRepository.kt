/*
 * Serves store data from a Room cache and a network API. The selected store id comes from
 * StorageHelper and drives the cached lookups, whose Room streams are moved to the main scheduler
 * before mapping. Fetching by code calls the API, turns its result into a network status, writes a
 * successful list into the table through the DAO and then emits it as Store objects. Entity and
 * domain objects are converted field by field in both directions, so a new column must be added to
 * Store, StoreEntity and all three mappings.
 */
package app.lanleren.store

import app.ui.RxSchedulers
import app.account.mapResult as mapNetworkStatus
import app.api.ApiService
import app.dialogs.ActivityHelper
import app.network.monitor.Result as NetworkStatus
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.functions.Function
import kotlin.jvm.internal.Ref

class StoreRepository(
        private val lanleRenEndPointsApi: ApiService,
        val storeDao: StoreDao,
        private val schedulersProvider: RxSchedulers,
        private val storageHelper: StorageHelper,
        private val automaticUpdateHelper: ActivityHelper
) {

    /**
     * The id is read from preferences when this method is called, not on each subscription, so a
     * changed store needs a new call; Room's stream then re-emits whenever the store table
     * changes.
     */
    fun getStore(): Observable<Store> {
        return storeDao.getStore(storageHelper.getStore())
                .toObservable()
                .observeOn(schedulersProvider.main)
                .map { storeEntity ->
                    with(storeEntity) {
                        Store(
                                id = id,
                                retailerLocationIdentifier = retailerLocationIdentifier,
                                address = address,
                                city = city,
                                countryCode = countryCode,
                                name = name,
                                postalCode = postalCode,
                                retailerIdentifier = retailerIdentifier,
                                shipToOrgIdentifier = shipToOrgIdentifier,
                                state = state,
                                market = market,
                                customerSupportEmail = customerSupportEmail
                        )

                    }
                }
    }

    /**
     * Since id is the primary key the count is 0 or 1, so this emits true exactly when the
     * selected store is cached.
     */
    fun hasStore(): Observable<Boolean> {
        return storeDao.getStoreCount(storageHelper.getStore())
                .toObservable()
                .observeOn(schedulersProvider.main)
                .map(CountIsOne)
    }

    fun fetchStores(code: String): Observable<NetworkStatus<List<Store>>> {
        return lanleRenEndPointsApi.fetchStores(code)
                .mapNetworkStatus(
                        helper = automaticUpdateHelper,
                        errorMapper = { NetworkStatus.Failure(Throwable()) },
                        successMapper = { list ->
                            list?.let {
                                // A null or empty list counts as Failure, carrying a new Throwable
                                // with no message, just as the error mapper produces.
                                if (it.isEmpty())
                                    NetworkStatus.Failure(Throwable())
                                else
                                    NetworkStatus.Success(list)
                            } ?: run {
                                NetworkStatus.Failure(Throwable())
                            }
                        },
                        initialValue = NetworkStatus.Empty)
                .flatMap { storeNetworkStatus ->
                    when (storeNetworkStatus) {
                        is NetworkStatus.Success -> {
                            // The entity list is held in a Ref so SaveStoresCallable can read it
                            // when the Completable runs.
                            val storeList = Ref.ObjectRef<List<StoreEntity>>()
                            // For example, a response of two stores becomes two entities saved in
                            // one saveStores call, followed by one Success holding two Store
                            // objects.
                            storeList.element = (storeNetworkStatus.value).map {
                                with(it) {
                                    StoreEntity(
                                            id = id,
                                            retailerLocationIdentifier = retailerLocationIdentifier,
                                            address = address,
                                            city = city,
                                            countryCode = countryCode,
                                            name = name,
                                            postalCode = postalCode,
                                            retailerIdentifier = retailerIdentifier,
                                            shipToOrgIdentifier = shipToOrgIdentifier,
                                            state = state,
                                            market = market,
                                            customerSupportEmail = customerSupportEmail
                                    )
                                }
                            }
                            // Save the stores first, then emit them as domain models
                            return@flatMap Completable.fromCallable(SaveStoresCallable(this, storeList))
                                    .compose(schedulersProvider.mainCompletableTransformer())
                                    .doOnError(IgnoreErrorConsumer)
                                    .andThen(Observable.just(NetworkStatus.Success((storeNetworkStatus.value).map {
                                        // The Store list is rebuilt from the response, not read
                                        // back from the table, so rows skipped by the insert's
                                        // IGNORE strategy still appear here with their response
                                        // values.
                                        with(it) {
                                            Store(
                                                    id = id,
                                                    retailerLocationIdentifier = retailerLocationIdentifier,
                                                    address = address,
                                                    city = city,
                                                    countryCode = countryCode,
                                                    name = name,
                                                    postalCode = postalCode,
                                                    retailerIdentifier = retailerIdentifier,
                                                    shipToOrgIdentifier = shipToOrgIdentifier,
                                                    state = state,
                                                    market = market,
                                                    customerSupportEmail = customerSupportEmail
                                            )
                                        }
                                    })))
                        }
                        is NetworkStatus.Empty -> Observable.just(NetworkStatus.Empty)
                        is NetworkStatus.Failure -> {
                            // The failure is rewrapped with the same error; Empty above passes
                            // through unchanged.
                            return@flatMap Observable.just(NetworkStatus.Failure(storeNetworkStatus.error))
                        }
                    }
                }
                .observeOn(schedulersProvider.main)
    }

    // The names the Earn tab calls
    fun isStoreUnique(): Observable<Boolean> = hasStore()

    /**
     * Delegates to fetchStores, so this alias also writes fetched stores to the table.
     */
    fun apiGetStores(code: String): Observable<NetworkStatus<List<Store>>> = fetchStores(code)

    /**
     * Count 1 maps to true and 0 to false; any other count would also give false.
     */
    object CountIsOne : Function<Int, Boolean> {
        override fun apply(t: Int): Boolean {
            return t == 1
        }
    }
}
