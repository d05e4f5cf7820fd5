/*
 * Drives the search-family screen by turning each action type into its own stream of view states
 * built on the latest state. These streams and the family load merge into one stream that starts
 * from a default state. Loaded families are cached in families, which the search filter reads. A
 * Next click registers a ghost bike for the selected family and the action's serial number, and
 * navigation is pushed on success.
 */
package app.bikes.family

import app.account.mergeAll
import app.account.mapResult
import app.addbike.BikeParcelable
import app.addbike.BikeFamilyMapper
import app.addbike.BikeFromResponseMapper
import app.addbike.BikeRegistrationRepository
import app.addbike.EmptyBikeListMapper
import app.addbike.GenericFailureMapper
import app.addbike.NetworkStatusMapper
import app.arch.RxViewModel
import app.bikes.family.SearchFamilyAction.BikeFamilySelected
import app.bikes.family.SearchFamilyAction.NextButtonClicked
import app.bikes.family.SearchFamilyAction.SearchStringChanged
import app.network.monitor.Result
import com.dorsavia.lanleren.gear.bikes.save_bike.GhostBikeRegistrationRequest
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.functions.Function

class SearchFamilyPresenter(val bikesRepository: BikeRegistrationRepository) :
    RxViewModel<SearchFamilyViewState, SearchFamilyAction, SearchFamilyNavigation>() {

  /**
   * Holds the unfiltered list, set when the family load emits, so a search before that filters an
   * empty list.
   */
  var families: List<BikeFamily> = listOf()

  public override fun publishHandler(actionStream: Observable<SearchFamilyAction>): Observable<SearchFamilyViewState> {

    // A family must be selected first: the !! throws if Next arrives before any BikeFamilySelected
    // or after a search cleared the selection.
    val nextButtonClickStream = actionStream.ofType(NextButtonClicked::class.java)
        .withLatestState()
        .flatMap { (action, state) ->

          val familyId = state.bikeFamilySelected!!.id
          // The !! above smart-casts bikeFamilySelected, so no further null check is needed here.
          val familyName = state.bikeFamilySelected.name
          val familyPhotoUrl = state.bikeFamilySelected.photoUrl

          // The registration's loading and result states join this stream, on the state of the click;
          // navigation is emitted by FamilyRegistrationMapper
          bikesRepository.bikeRegistrationApi.registerGhostBike(GhostBikeRegistrationRequest(familyId, action.serialNumber)).mapResult(
              bikesRepository.automaticUpdateHelper, Result.Empty, GenericFailureMapper,
              BikeFromResponseMapper(bikesRepository)
          ).flatMap(NetworkStatusMapper as Function<Result<BikeParcelable>, Observable<Result<BikeParcelable>>>)
              .observeOn(bikesRepository.schedulersProvider.main)
              .doOnNext(SearchResultObserver)
              .map(FamilyRegistrationMapper(this, familyId, familyName, familyPhotoUrl))
              .map { state.copy(isLoading = (it as? SearchFamilyViewState)?.isLoading == true) }
        }

    // Search changes bypass the latest-state pairing here because searchFilterTransformer does it.
    val bikeFamilySearchStringStream = actionStream.ofType(SearchStringChanged::class.java)
        .compose(searchFilterTransformer)

    val bikeFamilySelectStream = actionStream.ofType(BikeFamilySelected::class.java)
        .withLatestState()
        .map(FamilySelectMapper)

    // startWith makes an empty, not-loading state the first emission, ahead of any action or the
    // family load.
    return mergeAll(listOf(nextButtonClickStream, bikeFamilySearchStringStream, bikeFamiliesStream, bikeFamilySelectStream))
        .startWith(SearchFamilyViewState())
  }

  /**
   * Pairs each query change with the latest state and refilters the cached families through
   * FamilySearchFilter.
   */
  val searchFilterTransformer = ObservableTransformer<SearchStringChanged, SearchFamilyViewState> { state ->
    state.withLatestState().map(FamilySearchFilter(this))
  }

  /**
   * families is passed as it stands at construction, which is an empty list, not the later cached
   * value.
   */
  private val bikeFamiliesStream = bikesRepository.bikeRegistrationApi.getBikeFamilies().mapResult(
      bikesRepository.automaticUpdateHelper, families,
      EmptyBikeListMapper, BikeFamilyMapper(bikesRepository)
  ).observeOn(bikesRepository.schedulersProvider.main).withLatestState().map {

    // Caching here is what lets searches filter the loaded list; the state shows the full list
    // with loading off.
    this.families = it.first
    it.second.copy(isLoading = false, bikeFamilyList = it.first)

  }
}
