package app.bikes.family

import app.account.mergeAll
import app.account.toResultStream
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

class SearchFamilyPresenter(val bikesRepository: BikeRegistrationRepository) :
    RxViewModel<SearchFamilyViewState, SearchFamilyAction, SearchFamilyNavigation>() {

  /**
   * Full fetched list, empty until the fetch emits, so a search before then yields an empty list.
   */
  var families: List<BikeFamily> = listOf()

  public override fun publishHandler2(actionStream: Observable<SearchFamilyAction>): Observable<SearchFamilyViewState> {

    // Assumes a family was selected first; `!!` throws on a Next click with none.
    val nextButtonClickStream = actionStream.ofType(NextButtonClicked::class.java)
        .withLatestState()
        .map { (action, state) ->

          val familyId = state.bikeFamilySelected!!.familyId
          // The `!!` above smart-casts this stable val property, so no second check is needed.
          val familyName = state.bikeFamilySelected.name
          val familyPhotoUrl = state.bikeFamilySelected.photoUrl

          // The registration runs on its own subscription; navigation is emitted by FamilyRegistrationMapper
          toResultStream(
              bikesRepository.bikeRegistrationApi.post(GhostBikeRegistrationRequest(familyId, action.serialNumber)),
              bikesRepository.automaticUpdateHelper, Result.Empty, GenericFailureMapper,
              BikeFromResponseMapper(bikesRepository)
          ).B(NetworkStatusMapper)
              .observeOn(bikesRepository.schedulersProvider.main)
              .doOnNext(SearchResultObserver)
              .map(FamilyRegistrationMapper(this, familyId, familyName, familyPhotoUrl))
              .subscribe()

          // Returned at once without waiting for the registration; values mapped inside the inner
          // chain are dropped by subscribe().
          state.copy(isLoading = false)
        }

    val bikeFamilySearchStringStream = actionStream.ofType(SearchStringChanged::class.java)
        .compose(stateTransformer)

    val bikeFamilySelectStream = actionStream.ofType(BikeFamilySelected::class.java)
        .withLatestState()
        .map(FamilySelectMapper)

    // startWith makes the default state the first emission, ahead of the fetch result.
    return mergeAll(listOf(nextButtonClickStream, bikeFamilySearchStringStream, initialState, bikeFamilySelectStream))
        .startWith(SearchFamilyViewState())
  }

  val stateTransformer = ObservableTransformer<SearchStringChanged, SearchFamilyViewState> { state ->
    state.withLatestState().map(FamilySearchFilter(this))
  }

  private val initialState = toResultStream(
      bikesRepository.bikeRegistrationApi.fetchBikeFamilies(), bikesRepository.automaticUpdateHelper, families,
      EmptyBikeListMapper, BikeFamilyMapper(bikesRepository)
  ).observeOn(bikesRepository.schedulersProvider.main).withLatestState().map {

    // Cached here so later searches filter the full fetched list, not the displayed one.
    this.families = it.first
    it.second.copy(isLoading = false, bikeFamilyList = it.first)

  }
}
