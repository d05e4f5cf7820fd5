/*
 * Drives the earn screen by merging state streams with click streams that only push navigation
 * events, starting from an empty EarnViewState. The state streams are built from the redeem
 * summary, the stored store and the fetched user. Most of them pass the state on unchanged and act
 * through side effects. The user fetch writes the retailer's country, store, roles and a setup
 * flag into storageHelper, or starts the unique-store check chain when no retailer is attached. It
 * then starts the country fetch and the store list fetch. Every nested subscription is added to
 * disposables, so it is tied to the presenter's lifetime.
 */
package app.earn

import app.account.mergeAll
import app.addbike.BikeRegistrationRepository
import app.arch.RxViewModel
import app.country.CountryRepository
import app.lanleren.store.StorageHelper
import app.lanleren.store.StoreRepository
import app.network.monitor.Result
import app.redeem.RedeemRepository
import app.role.RoleRepository
import app.scanner.ScannerType
import app.session.UserRepository
import app.util.ext.toSideEffectObservable
import com.dorsavia.lanleren.storage.summary.UserSummary
import io.reactivex.Observable
import io.reactivex.functions.Function
import io.reactivex.rxkotlin.addTo

class EarnPresenter(
    val bikesRepository: BikeRegistrationRepository,
    val countryRepository: CountryRepository,
    val storeRepository: StoreRepository,
    val storageHelper: StorageHelper,
    val userRepository: UserRepository,
    val rolesRepository: RoleRepository,
    redeemRepository: RedeemRepository
) : RxViewModel<EarnViewState, EarnClickEvent, NavigationEvent>() {

    /**
     * Each summary result is paired with the latest state, and only a success puts the summary
     * into that state.
     */
    val userSummaryState = withLatestState(redeemRepository.getUserSummary())
        .map(SummaryMapper())

    val storeState: Observable<EarnViewState> = withLatestState(storeRepository.getStore())
        .map { (store, state) ->

            bikesRepository.fetchLocationConfiguration(store.retailerLocationIdentifier!!)
                .map(RegistrantConfigMapper(this))
                .subscribe()
                .addTo(disposables)

            state.copy()
        }

    val userState = withLatestState(userRepository.fetchUser())
        .map { (networkResponse, state) ->

            if (networkResponse is Result.Success) {
                val user = networkResponse.value

                // A user with a retailer counts as set up; without one, registration is still
                // pending.
                if (user.retailer != null) {

                    // store details
                    storageHelper.setCountry(user.retailer.countryCode.substring(0, 2))
                    storageHelper.setStore(user.retailer.retailerLocationIdentifier)

                    // store rolls, join with comma
                    storageHelper.setRoles(user.roles!!.filter { it.isSelected!! }.joinToString(transform = RoleNameMapper))

                    // marked completed
                    storageHelper.setSetupStatus("true")

                } else {

                    // Registration pending
                    storeRepository.isStoreUnique()
                        .map(UniqueStoreChecker(this))
                        .subscribe()
                        .addTo(disposables)
                }

                // Fetch countries for stores
                countryState.subscribe().addTo(disposables)

                // Fetch Location from store
                storeRepository.apiGetStores(storageHelper.getCountryPref()).subscribe().addTo(disposables)
            }

            state.copy()
        }

    /**
     * Not subscribed here. Each fetched result goes through CountrySaver, which hands a successful
     * code list to CountryListMapper.
     */
    val countryState = countryRepository.fetchCountryCodes().map(CountrySaver(this))

    /**
     * The four click streams only push a NavigationEvent onto viewEventSubject.
     */
    override fun publishHandler(actionStream: Observable<EarnClickEvent>): Observable<EarnViewState> {

        // Navigate to add bike
        val addBikeClick =
            actionStream.ofType(EarnClickEvent.AddBikeClick::class.java)
                .doOnNext { viewEventSubject.onNext(NavigationEvent.NavigateToScan) }
                .toSideEffectObservable<EarnViewState>()


        // Navigate to angi activation
        val addAngisClick =
            actionStream.ofType(EarnClickEvent.AddAngisClick::class.java)
                .doOnNext { viewEventSubject.onNext(NavigationEvent.NavigateToAddAngis) }
                .toSideEffectObservable<EarnViewState>()

        // Navigate to scanned history for bike points
        val bikePointsClick =
            actionStream.ofType(EarnClickEvent.BikePointsClick::class.java)
                .doOnNext { viewEventSubject.onNext(NavigationEvent.NavigateToScannedHistory(ScannerType.BIKE)) }
                .toSideEffectObservable<EarnViewState>()

        // Navigate to scanned history for angi points
        val angiPointsClick =
            actionStream.ofType(EarnClickEvent.AngisPointsClick::class.java)
                .doOnNext { viewEventSubject.onNext(NavigationEvent.NavigateToScannedHistory(ScannerType.ANGI)) }
                .toSideEffectObservable<EarnViewState>()

        // startWith emits an empty state before any merged source emits.
        return listOf(storeState, userState, userSummaryState, addBikeClick, addAngisClick, bikePointsClick, angiPointsClick)
            .mergeAll()
            .startWith(EarnViewState())
    }


    /**
     * Only a successful summary result changes the state; a failure leaves it as a copy of the
     * latest one.
     */
    private class SummaryMapper : Function<Pair<Result<UserSummary>, EarnViewState>, EarnViewState> {
        override fun apply(pair: Pair<Result<UserSummary>, EarnViewState>): EarnViewState {
            val (response, state) = pair

            return when (response) {
                is Result.Success<UserSummary> -> state.copy(summary = response.value)
                else -> state.copy()
            }
        }
    }

    // Turns the fetched country codes into saved countries
    internal class CountrySaver(val presenter: EarnPresenter) : Function<Result<List<String>>, Result<Unit>> {
        /**
         * The saver passes itself on, so CountryListMapper can reach the presenter's repository
         * and disposables.
         */
        override fun apply(status: Result<List<String>>): Result<Unit> {
            return status.map(CountryListMapper(this))
        }
    }
}
