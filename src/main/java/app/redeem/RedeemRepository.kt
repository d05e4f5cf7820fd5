/*
 * Provides the redeem screen's data streams: the current store read from the local database, the
 * products sold at that store, and the user summary. Products depend on the store, since each
 * Store emitted by getStoreFromRoom triggers one fetchProducts call with its identifiers. Every
 * API reply passes through mapResult with the shared automaticUpdateHelper, Result.Empty and a
 * pair of error and success mappers, and results are delivered on the main scheduler.
 */
package app.redeem

import app.account.mapResult
import app.api.ApiService
import app.dialogs.ActivityHelper
import app.lanleren.store.Store
import app.lanleren.store.StorageHelper
import app.lanleren.store.StoreDao
import app.network.monitor.Result
import app.providers.base.SchedulerProvider
import com.dorsavia.lanleren.redeem.RedeemItem
import com.dorsavia.lanleren.storage.summary.UserSummary
import io.reactivex.Observable
import io.reactivex.functions.Consumer

class RedeemRepository(
    val lanleRenEndPointsApi: ApiService,
    val schedulersProvider: SchedulerProvider,
    val storeDao: StoreDao,
    val storageHelper: StorageHelper,
    val automaticUpdateHelper: ActivityHelper
) {

    /**
     * Looks up the store whose key storageHelper holds, then rebuilds a Store from the loaded
     * record's fields after switching to the main scheduler.
     */
    fun getStoreFromRoom(): Observable<Store> {
        return storeDao
            .getStore(storageHelper.getStore())
            .toObservable()
            .observeOn(schedulersProvider.main)
            .map {
                Store (
                    id = it.id,
                    retailerLocationIdentifier = it.retailerLocationIdentifier,
                    address = it.address,
                    city = it.city,
                    countryCode = it.countryCode,
                    name = it.name,
                    postalCode = it.postalCode,
                    retailerIdentifier = it.retailerIdentifier,
                    shipToOrgIdentifier = it.shipToOrgIdentifier,
                    state = it.state,
                    market = it.market,
                    customerSupportEmail = it.customerSupportEmail
                )
            }
    }

    fun loadRedeemItems(): Observable<Result<List<RedeemItem>>> {
        return getStoreFromRoom()
            .doOnNext(StoreConsumer)
            .flatMap {
                lanleRenEndPointsApi.fetchProducts(
                        retailerIdentifier = it.retailerIdentifier!!,
                        retailerLocationIdentifier = it.retailerLocationIdentifier!!
                    ).mapResult(
                    automaticUpdateHelper,
                    Result.Empty,
                    ProductsErrorMapper,
                    ProductsMapper
                ).flatMap(RedeemValidationMapper).observeOn(schedulersProvider.main)
            }
    }

    /**
     * Unlike loadRedeemItems, this needs no store lookup.
     */
    fun getUserSummary(): Observable<Result<UserSummary>> =
        lanleRenEndPointsApi.fetchUserSummary().mapResult(
            automaticUpdateHelper,
            Result.Empty,
            SummaryErrorMapper,
            SummaryMapper
        ).observeOn(schedulersProvider.main)

    object StoreConsumer: Consumer<Store> {
        override fun accept(t: Store?) {
            // Intentionally does nothing
        }
    }

    object SummaryErrorMapper : Function1<Int, Result<UserSummary>> {
        /**
         * Every code gives the same failure.
         */
        override fun invoke(code: Int): Result<UserSummary> = Result.Failure(Throwable("get summary error"))
    }

    object SummaryMapper : Function1<UserSummary?, Result<UserSummary>> {
        override fun invoke(summary: UserSummary?): Result<UserSummary> {
            // A null summary body makes !! throw instead of yielding a Result.
            return Result.Success(summary!!)
        }
    }
}
