/*
 * Builds the account screen's list state and its one-shot effects from user actions and data
 * sources. publishHandler merges four section streams, a logout stream and an option-click stream,
 * starting from an empty AccountViewState. Each section stream pairs its source value with the
 * latest state. It appends its rows only when its marker field is not yet present, so each section
 * is added once, and the row order follows which source emits first. Option clicks and logout emit
 * no state; clicks push effects to viewEventSubject. The streams are built in property
 * initializers, so their declaration order matters.
 */
package app.account

import android.util.Log
import app.addbike.BikeRegistrationRepository
import app.analytics.ContactSupportEvent
import app.arch.RxViewModel
import app.country.CountryEntityMapper
import app.country.CountryRepository
import app.lanleren.store.StorageHelper
import app.lanleren.store.StoreRepository
import app.notifications.PushRegistrationRepository
import app.notifications.TokenToUnregisterMapper
import app.profile.ProfileField
import app.scanner.ScannerType
import app.security.AuthComponent
import app.util.ext.effect
import arch.event.EventListener
import com.dorsavia.lanleren.R
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.reactivex.functions.Function
import io.reactivex.rxkotlin.addTo

// The view events go out through the subject's onNext.
private fun <T> PublishSubject<T>.accept(event: T) = onNext(event)

/**
 * Repositories come in through the constructor. storageHelper is public because
 * RegistrantConfirmationMapper writes through the owner's storageHelper.
 */
class AccountViewModel(
    countryRepository: CountryRepository,
    storeRepository: StoreRepository,
    val storageHelper: StorageHelper,
    private val bikesRepository: BikeRegistrationRepository,
    private val pushRegistrar: PushRegistrationRepository,
) : RxViewModel<AccountViewState, AccountViewAction, AccountEffect>() {

    // Both must be assigned before the streams run. auth backs logout and the profile rows, and
    // firebaseEventLogger backs the support click. Reading either one earlier throws
    // UninitializedPropertyAccessException.
    lateinit var firebaseEventLogger: EventListener
    lateinit var auth: AuthComponent

    override fun publishHandler(
        actionStream: Observable<AccountViewAction>
    ): Observable<AccountViewState> {
        // Each SignOutAction unregisters the latest push token, drops Result.Empty, then logs out.
        // switchMapCompletable drops an unfinished logout when a newer one arrives. This stream
        // emits no state.
        val logout = actionStream
            .ofType(AccountViewAction.SignOutAction::class.java)
            .flatMap {
                pushRegistrar.pushTokenSource.tokenStream
                    .flatMap(TokenToUnregisterMapper(pushRegistrar))
                    .filter(NotEmptyPredicate)
            }.switchMapCompletable { auth.logout() }
            .toObservable<AccountViewState>()

        // Emits effects only. Option types not listed here, such as NAME or VERSION, do nothing
        // when clicked.
        val optionClicked = actionStream.ofType(AccountViewAction.AccountListOptionClicked::class.java)
            .doOnNext {
                when (it.option.type) {
                    ProfileField.COUNTRY -> viewEventSubject.accept(AccountEffect.NavigateToCountries)
                    ProfileField.LEGAL -> viewEventSubject.accept(AccountEffect.NavigateToLegal)
                    ProfileField.ROLE -> viewEventSubject.accept(AccountEffect.NavigateToRoles)
                    ProfileField.BIKE_HISTORY -> viewEventSubject.accept(AccountEffect.NavigateToScannedHistory(
                        ScannerType.BIKE))
                    ProfileField.ANGI_HISTORY -> viewEventSubject.accept(AccountEffect.NavigateToScannedHistory(
                        ScannerType.ANGI))
                    ProfileField.EMAIL -> {
                        // The click is logged before the effect is sent. The recipient is the
                        // EMAIL row's data, which supportStream fills from the store's support
                        // address, or an empty string when the store has none.
                        firebaseEventLogger.onEvent(ContactSupportEvent.CONTACT_SUPPORT)
                        viewEventSubject.accept(AccountEffect.SendEmailIntent(
                            recipient = it.option.data,
                            "Lead Out Support"
                        ))
                    }
                    ProfileField.STORE -> viewEventSubject.accept(AccountEffect.NavigateToStores)
                    else -> {}
                }
            }.effect<AccountViewState>()

        // startWith makes the empty state the first emission, before any source has delivered.
        return Observable.mergeArray(storeStream, rolesStream, supportStream, accountStream, logout,
                                 optionClicked)
            .startWith(AccountViewState())
    }


    // Refreshes the location configuration as a side effect; the state passes through unchanged.
    private val storeStream = withLatestState(storeRepository.getStore())
        .map { (store, state) ->
            bikesRepository.fetchLocationConfiguration(store.retailerLocationIdentifier!!)
                .map(RegistrantConfirmationMapper<Any, Unit>(this))
                .subscribe()
                .addTo(disposeBag)

            // By this point, a location configuration fetch has been started for this store
            // emission and added to disposeBag. retailerLocationIdentifier must be non-null, or
            // the !! throws before any state is emitted.
            state.copy(
                accountListData = state.accountListData
            )
        }

    // Adds the support and store rows together, support first. The STORE check below stops a later
    // store emission from adding them again, so later store changes do not update these rows.
    private val supportStream = withLatestState(storeRepository.getStore())
        .map { (store, state) ->
            Log.e("LANLEREN-DEBUG", store.toString())
            // store.name must be non-null, or the !! throws inside the stream.
            val storeData = AccountListData("Store", store.name!!, ProfileField.STORE)

            val supportData = AccountListData(
                storageHelper.getContext().getString(R.string.contact_support),
                store.customerSupportEmail ?: "",
                ProfileField.EMAIL)

            val accountListData = state.accountListData.toMutableList()

            if (accountListData.none { it.type == ProfileField.STORE }) {
                accountListData.add(supportData)
                accountListData.add(storeData)
            }

            state.copy(
                accountListData = accountListData
            )
        }

    // Takes the first two characters of the stored country; for example, a stored "NOR" gives
    // "NO". A value shorter than two characters throws. This property must be declared before
    // countryObservable, which reads it during construction.
    private val countryCode = storageHelper.country.substring(0, 2)

    // Loads the countries matching countryCode from the DAO on the network scheduler, maps each
    // entity through CountryEntityMapper, and delivers the result on the main scheduler.
    private val countryObservable = countryRepository.countryDao.loadCountries(countryCode)
        .toObservable()
        .subscribeOn(countryRepository.schedulersProvider.network)
        .map(CountryEntityMapper(countryRepository))
        .observeOn(countryRepository.schedulersProvider.main)

    // Adds six rows in a fixed order, only once, guarded by the COUNTRY row. Later country
    // emissions still read the profile but add nothing.
    private val accountStream = withLatestState(countryObservable)
        .map { (country, state) ->
            val countryData = AccountListData(
                storageHelper.getContext().getString(R.string.country),
                country.name,
                ProfileField.COUNTRY
            )
            val versionData = AccountListData(
                storageHelper.getContext().getString(R.string.settings_app_version),
                "2.2.0 (107778)",
                ProfileField.VERSION
            )
            // The name row joins the first and last names with one space; for example, "Jo" and
            // "Ek" give "Jo Ek".
            val profile = auth.profile()
            val newAccountName = AccountListData(
                storageHelper.getContext().getString(R.string.lanleren_account_name),
                "${profile.firstName} ${profile.lastName}",
                ProfileField.NAME
            )
            val newAccountEmail = AccountListData(
                storageHelper.getContext().getString(R.string.lanleren_account_email),
                profile.email,
                ProfileField.USER_EMAIL
            )
            // The two history rows carry empty data. Clicking them maps to
            // NavigateToScannedHistory with BIKE or ANGI in publishHandler.
            val bikeHistory = AccountListData(
                storageHelper.getContext().getString(R.string.bikes),
                "",
                ProfileField.BIKE_HISTORY
            )
            val angiHistory = AccountListData(
                storageHelper.getContext().getString(R.string.lanleren_earn_angis_card),
                "",
                ProfileField.ANGI_HISTORY
            )

            val accountListData = state.accountListData.toMutableList()

            if (accountListData.none { it.type == ProfileField.COUNTRY }) {
                accountListData.add(countryData)
                accountListData.add(versionData)
                accountListData.add(newAccountName)
                accountListData.add(newAccountEmail)
                accountListData.add(bikeHistory)
                accountListData.add(angiHistory)
            }

            state.copy(
                accountListData = accountListData
            )
        }

    // Emits the roles preference once per subscription, reading it at subscribe time, and never
    // completes.
    private val rolesObservable = Observable.create<String> { it.onNext(storageHelper.getRolesPref()) }
    private val rolesStream = withLatestState(rolesObservable)
        .map(RolesSectionMapper)

    // Takes Any because it is applied to withLatestState's output. That value must be a Pair of
    // roles text and state, or the cast throws.
    private object RolesSectionMapper : Function<Any, AccountViewState> {
        override fun apply(t: Any): AccountViewState {
            @Suppress("UNCHECKED_CAST")
            val pair = t as Pair<String, AccountViewState>
            val (rolesText, state) = pair

            val newItem = AccountListData(
                "Roles",
                rolesText,
                ProfileField.ROLE
            )

            val accountListData = state.accountListData.toMutableList()
            // Adds a single Roles row only once, so a later roles emission does not replace its
            // text.
            if (accountListData.none { it.type == ProfileField.ROLE }) {
                accountListData.add(newItem)
            }

            return state.copy(
                accountListData = accountListData
            )
        }
    }
}
