/*
 * Turns each ghost-bike registration result into a loading flag for the search-family screen, and
 * on success pushes a navigation event with the chosen family and the registered bike onto the
 * presenter's view-event subject.
 */
package app.bikes.family

import app.addbike.BikeParcelable
import app.network.monitor.Result
import io.reactivex.functions.Function

/**
 * The family fields are captured at construction because the result carries only the bike.
 */
class FamilyRegistrationMapper(
    val presenterRef: SearchFamilyPresenter,
    val familyId: Int,
    val familyName: String,
    val familyPhotoUrl: String
) : Function<Result<BikeParcelable>, Any> {
  /**
   * Success yields the Unit returned by onNext, not a view state, so the presenter's cast gives
   * null and isLoading ends as false.
   */
  override fun apply(it: Result<BikeParcelable>): Any =
      when (it) {
        is Result.Empty -> SearchFamilyViewState(isLoading = true)
        is Result.Failure -> SearchFamilyViewState(isLoading = false)
        is Result.Success<BikeParcelable> -> {
          // Navigation is pushed here; the caller keeps only the loading flag of what this returns.
          presenterRef.viewEventSubject.onNext(
              SearchFamilyNavigation.NavigateToResult(
                  familyId,
                  familyName,
                  familyPhotoUrl, it.value
              )
          )
        }
      }

}
