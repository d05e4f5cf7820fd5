/*
 * Turns serial-number screen actions into view states and one-off view events. publishHandler
 * splits the action stream by type and gives each type its own transformer or side effect. It then
 * merges the results and starts with a default state. Typing re-checks length, submitting looks
 * the serial up in the repository, and other actions only push events onto viewEventSubject.
 */
package app.addbike

import app.addbike.BikeSerialNumberValidationViewAction.*
import app.addbike.ValidationViewEvent.*
import app.analytics.ManualSnEntryEvent
import app.arch.RxViewModel
import app.lanleren.store.StorageHelper
import app.network.monitor.Result
import app.util.ext.toSideEffectObservable
import arch.event.EventListener
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import app.account.merge
import unnamed.PreferencesClearConsumer

class SerialNumberActionProcessor(
  private val bikesRepository: BikeRegistrationRepository,
  val addABikeWizardStore: AddBikePreferences
) :
  RxViewModel<BikeSerialNumberValidationViewState, BikeSerialNumberValidationViewAction, ValidationViewEvent>() {

  /**
   * Assigned after construction; reading it before then throws
   * UninitializedPropertyAccessException, here on the first Ignored action.
   */
  lateinit var storageHelper: StorageHelper

  /**
   * Same lateinit rule; it is first read on each Submit, before the lookup starts.
   */
  lateinit var firebaseEventLogger: EventListener

  /**
   *
   * This is where you do _business logic_. Given actions pumped in from the View, figure out
   * what state the overall UI should be in. For example, "submit enabled = true".
   *
   */
  override fun publishHandler(actions: Observable<BikeSerialNumberValidationViewAction>): Observable<BikeSerialNumberValidationViewState> {

    // Each text change emits a whole new state built from length alone, dropping any earlier error
    // or results.
    val stateChanges: Observable<BikeSerialNumberValidationViewState> = actions
      .ofType(BikeSerialNumberValidationViewAction.SerialNumberChange::class.java)
      .compose(SerialNumberEnteredMapper)

    val bikeLookup: Observable<BikeSerialNumberValidationViewState> = actions
      .ofType(BikeSerialNumberValidationViewAction.Submit::class.java)
      .compose(bikeLookupMapper)

    val discardBike = actions
      .ofType(BikeSerialNumberValidationViewAction.DiscardClicked::class.java)
      .compose(bikeTabMapper)

    // Only pushes NavigateBack; the conversion lets it join the merge with the state streams.
    val returnToScan = actions
      .ofType(BikeSerialNumberValidationViewAction.ReturnToScan::class.java)
      .doOnNext { viewEventSubject.onNext(NavigateBack) }
      .toSideEffectObservable<BikeSerialNumberValidationViewState>()

    val showUnknownSerialDialog = actions
      .ofType(BikeSerialNumberValidationViewAction.ConfirmValidationClick::class.java)
      .doOnNext { action -> viewEventSubject.onNext(ShowUnfamiliarSerialDialog(action.serialNumber)) }
      .toSideEffectObservable<BikeSerialNumberValidationViewState>()

    // Records the ghost path under the fixed key ghostManual; no view event is sent.
    val trackIgnore = actions
      .ofType(BikeSerialNumberValidationViewAction.Ignored::class.java)
      .doOnNext { storageHelper.setGhostPathFrom("ghostManual") }
      .toSideEffectObservable<BikeSerialNumberValidationViewState>()

    return listOf(
      stateChanges,
      bikeLookup,
      discardBike,
      returnToScan,
      showUnknownSerialDialog,
      trackIgnore
    ).merge()
      .startWith(BikeSerialNumberValidationViewState())
  }

  private object SerialNumberEnteredMapper :
    ObservableTransformer<SerialNumberChange, BikeSerialNumberValidationViewState> {
    override fun apply(
      upstream: Observable<SerialNumberChange>
    ): Observable<BikeSerialNumberValidationViewState> {
      return upstream.map(SerialNumberLengthValidator)
    }
  }

  private val bikeLookupMapper = object : ObservableTransformer<Submit, BikeSerialNumberValidationViewState> {
    override fun apply(
      upstream: Observable<Submit>
    ): Observable<BikeSerialNumberValidationViewState> {
      // Captured by the functions below and overwritten on each Submit, so dialogs name the most
      // recently submitted serial.
      var serial = ""

      // switchMap drops the previous lookup when a new Submit arrives, so only the latest serial's
      // results reach the view.
      return upstream
        .switchMap(object : Function<Submit, ObservableSource<Result<BikeParcelableCollection>>> {
          override fun apply(action: Submit): ObservableSource<Result<BikeParcelableCollection>> {
            serial = action.serialNumber
            // Logged once per Submit, even when a newer Submit later cancels this lookup.
            firebaseEventLogger.onEvent(ManualSnEntryEvent.MANUAL_SN_ENTRY)
            return bikesRepository.validateSerialNumber(action.serialNumber)
          }
        })
        .doOnNext(object : Consumer<Result<BikeParcelableCollection>> {
          override fun accept(result: Result<BikeParcelableCollection>) {
            // Only an InvalidSerialNumberError failure raises ShowNetworkError; this runs before
            // map, so the event precedes the state.
            if (result is Result.Failure && result.error is InvalidSerialNumberError) {
              viewEventSubject.onNext(ShowNetworkError)
            }
          }
        })
        .map(object : Function<Result<BikeParcelableCollection>, BikeSerialNumberValidationViewState> {
          override fun apply(result: Result<BikeParcelableCollection>): BikeSerialNumberValidationViewState {
            // Empty becomes a loading state with submit disabled, since isSubmitEnabled keeps its
            // default.
            return when (result) {
              is Result.Empty -> BikeSerialNumberValidationViewState(isLoading = true)
              is Result.Failure -> {
                // Keeps the error only when it is UnknownBikeException; other failures leave
                // validationError null.
                val unknownBikeException =
                  if (result.error as? UnknownBikeException != null) {
                    result.error
                  } else null

                if (unknownBikeException != null) {
                  viewEventSubject.onNext(ShowUserVerifyDialog(serial))
                }

                // Any failure re-enables submit.
                BikeSerialNumberValidationViewState(
                  isSubmitEnabled = true,
                  validationError = unknownBikeException
                )
              }
              is Result.Success -> {
                // Exactly one match whose itemNumber contains either fixed pattern asks the user
                // to verify; a null itemNumber throws NullPointerException inside map. Two or more
                // bikes always navigate to results.
                if (result.value.size == 1 && result.value.any { (it.itemNumber?.contains(("00000-0000")) ?: throw NullPointerException()) || (it.itemNumber?.contains("D10001") ?: throw NullPointerException()) }
                ) {
                  viewEventSubject.onNext(ShowUserVerifyDialog(serial))
                } else {
                  viewEventSubject.onNext(NavigateToBikeResults(result.value))
                }
                BikeSerialNumberValidationViewState(bikesParcelable = result.value)
              }
            }
          }
        })
    }
  }

  /**
   * Emits no state; the two consumers run in order, index 0 then 1, each given this processor.
   */
  private val bikeTabMapper = object : ObservableTransformer<DiscardClicked, BikeSerialNumberValidationViewState> {
    override fun apply(
      upstream: Observable<DiscardClicked>
    ): Observable<BikeSerialNumberValidationViewState> {
      // The store is cleared before Dismissed is sent, so the bike tab never sees the
      // discarded entry.
      return upstream.doOnNext(PreferencesClearConsumer<DiscardClicked>(0, this@SerialNumberActionProcessor))
        .doOnNext(PreferencesClearConsumer<DiscardClicked>(1, this@SerialNumberActionProcessor))
        .toSideEffectObservable()
    }
  }
}
