/*
 * Drives the country-selection screen: it turns the repository's country codes into a sorted list
 * of Country objects, filters that list by search text, and reacts to a country being chosen. The
 * fetched user decides the flow. In the login flow, a user with a retailer location has their
 * setup written to storageHelper and is sent straight on. Every stream is merged in
 * publishHandler, which emits a default state first. Searches always filter initialCountries,
 * which loadCountries fills.
 */
package app.location

import android.content.Context
import app.arch.RxViewModel
import app.country.Country
import app.country.CountryRepository
import app.lanleren.store.StorageHelper
import app.lanleren.store.StoreRepository
import app.session.UserRepository
import app.util.ext.toSideEffectObservable
import com.dorsavia.lanleren.storage.user.UserSerializedResponse
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.merge
import io.reactivex.rxkotlin.ofType
import java.util.Locale

class LocationsViewModel(
        private val countryRepository: CountryRepository,
        private val storageHelper: StorageHelper,
        private val userRepository: UserRepository,
        private val storeRepository: StoreRepository
) : RxViewModel<LocationsViewState, LocationsViewAction, LocationsFragmentEvent>() {

    /**
     * Full sorted list from the last country load; searches filter this, not the list currently
     * shown.
     */
    var initialCountries : List<Country> = emptyList()

    private val loadCountries = countryRepository.fetchCountryCodes()
            .map { status ->
                status.map { countryList ->
                    val newList = mutableListOf<Country>()
                    // Codes are cut to two characters and de-duplicated, so "DE-BY" and "DE-BE"
                    // give one "DE"; each code needs at least two characters.
                    countryList.map { it.substring(0, 2) }
                            .distinct()
                            .map { Locale("", it) }
                            .forEach {
                                // displayCountry is localized to the device's default locale, so
                                // "DE" gives "Germany" in English.
                                newList.add(Country(it.country, it.displayCountry, it.country, it.country, ""))
                                // saved again after every added country
                                countryRepository.storeCountries(newList).subscribe().addTo(disposables)
                            }
                    // Only this sorted copy is kept here; the stored list stays in code order.
                    initialCountries = newList.sortedWith(CountryNameComparator<Country>())
                }
                // Built from initialCountries, so the state carries whatever list was last
                // assigned there.
                LocationsViewState(isLoading = false, countries = initialCountries, shouldShowCountries = true)
            }

    private val loadUser = withLatestState(userRepository.fetchUser())
            .map { (status, state) ->
                var user: UserSerializedResponse? = null
                // user stays null unless status.map runs the lambda.
                status.map { user = it }
                var showCountries = true

                if (state.loginFlow) { // don't do anything if not in login flow
                    // a user with a retailer location: store the setup and navigate to the next screen
                    if (user?.retailer?.retailerLocationIdentifier != null) {
                        storageHelper.country = user?.retailer?.countryCode!!.substring(0, 2)
                        storageHelper.store = user?.retailer?.retailerLocationIdentifier!!
                        // Two selected roles named A and B are saved as "A, B", the joinToString
                        // default separator.
                        storageHelper.roles = user?.roles!!.filter { it.isSelected!! }
                                .joinToString { it.name.toString() }

                        storageHelper.setupStatus = "true"

                        // loads the countries
                        // loads the stores of the user's country

                        loadCountries.subscribe().addTo(disposables)
                        // Uses the country saved above, so these steps must keep this order.
                        storeRepository.fetchStores(storageHelper.country).subscribe()
                                .addTo(disposables)
                        viewEventSubject.onNext(LocationsFragmentEvent.OpenNextScreen)
                        showCountries = false
                    }
                }

                state.copy(isLoading = false, shouldShowCountries = showCountries)
            }

    /**
     * Filters the initial countries by the search text.
     */
    private val searchTransformer = ObservableTransformer<LocationsViewAction.SearchStringChange, LocationsViewState> { searches ->
        withLatestState(searches)
                .map { (a, s) ->
                    val filteredList = initialCountries.filter { it.name.contains(a.text, ignoreCase = true) }
                    // An empty text matches every country, since contains("") is true.
                    s.copy(countries = filteredList, searchText = a.text)
                }
    }

    override fun publishHandler(actionStream: Observable<LocationsViewAction>): Observable<LocationsViewState> {
        // actions to handle
        val searchActions = actionStream.ofType<LocationsViewAction.SearchStringChange>()
        val countryChosenActions = actionStream.ofType<LocationsViewAction.CountryChosen>()

        val settingCountry = countryChosenActions.doOnNext {
            // The chosen code is saved asynchronously by apply() before the store list is opened.
            val sharedPreferences = storageHelper.context.getSharedPreferences("leadoutapp", Context.MODE_PRIVATE)
            val editor = sharedPreferences.edit()
            editor.putString("searchCountryCode", it.country.twoLetterCode)
            editor.apply()
            viewEventSubject.onNext(LocationsFragmentEvent.OpenStoreList)
        }
        .toSideEffectObservable<LocationsViewState>()

        val searchTransformed = searchActions.compose(searchTransformer)
        // The default state first shows loading, with the list hidden.
        return listOf(loadUser, loadCountries, searchTransformed, settingCountry).merge()
                .startWith(LocationsViewState())
    }
}
