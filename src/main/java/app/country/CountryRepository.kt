/*
 * Gets the country code list from the network as a stream of status values, and writes countries
 * to the local DAO. fetchCountryCodes wraps the API call with toNetworkStatus, turns each status
 * into an Observable through StatusObservableMapper, and delivers results on the main scheduler.
 * storeCountries converts each Country into a CountryEntity and saves the batch inside a
 * Completable.
 */
package app.country

import app.account.mapResult as toNetworkStatus
import app.api.ApiService
import app.api.SubscriptionApi
import app.dialogs.ActivityHelper
import app.network.monitor.Result as NetworkStatus
import app.ui.RxSchedulers
import io.reactivex.Completable
import java.util.concurrent.Callable

class CountryRepository(private val subscriptionApi: SubscriptionApi,
                             private val lanleRenEndPointsApi: ApiService,
                             val countryDao: CountryDao,
                             val schedulersProvider: RxSchedulers,
                             private val automaticUpdateHelper: ActivityHelper) {

    /**
     * Any failure code, and a null or empty list, both end as Failure; the stream starts with
     * Empty.
     */
    fun fetchCountryCodes() = lanleRenEndPointsApi.fetchCountryCodes().toNetworkStatus(
            helper = automaticUpdateHelper,
            initialValue = NetworkStatus.Empty,
            errorMapper = FailureStatusMapper,
            successMapper = ListStatusMapper)
            .flatMap(StatusObservableMapper)
            .observeOn(schedulersProvider.main)

    // The name the Earn tab calls
    fun saveCountryList(countryList: List<Country>): Completable = storeCountries(countryList)

    fun storeCountries(countryList: List<Country>): Completable {
        // The mapping runs at once, when storeCountries is called; only the DAO write waits for
        // subscription.
        val countries = countryList.map {
            CountryEntity(it.id, it.name, it.code, it.twoLetterCode, it.customerSupportEmail)
        }
        // fromCallable runs the save only on subscribe, and an exception from the DAO reaches
        // subscribers as onError; the provider's completable transformer is then composed on.
        return Completable.fromCallable(Callable<Any> { countryDao.saveCountries(countries) })
                .compose(schedulersProvider.mainCompletableTransformer())
    }
}
