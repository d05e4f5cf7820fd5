package app.country

import app.account.toNetworkStatus
import app.api.ApiService
import app.api.SubscriptionApi
import app.dialogs.ActivityHelper
import app.network.monitor.NetworkStatus
import app.ui.AccountViewModelOutputs
import r.a.b_2
import java.util.concurrent.Callable

class CountryRepository(private val subscriptionApi: SubscriptionApi,
                             private val lanleRenEndPointsApi: ApiService,
                             private val countryDao: CountryDao,
                             private val schedulersProvider: AccountViewModelOutputs,
                             private val automaticUpdateHelper: ActivityHelper) {

    /**
     * Any failure code, and a null or empty list, both end as Failure; the killswitch fallback
     * yields Pending.
     */
    fun fetchCountryCodes() = lanleRenEndPointsApi.fetchCountryCodes().toNetworkStatus(
            helper = automaticUpdateHelper,
            killswitchFallback = NetworkStatus.Pending,
            failureStatusMapper = FailureStatusMapper,
            successStatusMapper = ListStatusMapper)
            .B(StatusObservableMapper)
            .c(schedulersProvider.main)

    /**
     * Entities are built right away on the caller's thread; only the save call runs inside the
     * Callable.
     */
    fun storeCountries(countryList: List<Country>): b_2 {
        val countries = countryList.map {
            CountryEntity(it.id, it.name, it.code, it.twoLetterCode, it.customerSupportEmail)
        }
        return r.a.y.e.a.a(Callable<Any> { countryDao.saveCountries(countries) })
                .c(schedulersProvider.applyCompletableTransformer())
    }
}
