/*
 * Turns the user fetch from ApiService into a stream of role-list statuses through mapResult.
 * Success values are rebuilt as Role objects, and every Failure is replaced with a new one holding
 * a blank Throwable. Results are delivered on the main scheduler.
 */
package app.role

import app.account.mapResult as fetchWithUpdates
import app.api.ApiService
import app.dialogs.ActivityHelper
import app.network.monitor.Result as NetworkStatus
import app.ui.RxSchedulers
import io.reactivex.Observable

class RoleRepository(private val automaticUpdateHelper: ActivityHelper,
                     private val schedulersProvider: RxSchedulers,
                     private val lanleRenEndPointsApi: ApiService
) {
  
  // The name the Earn tab calls
  fun getRoles(): Observable<NetworkStatus<List<Role>>> = fetchRoles()

  fun fetchRoles(): Observable<NetworkStatus<List<Role>>> {
    val userResponse = lanleRenEndPointsApi.fetchUser()
    val rolesStatus = userResponse.fetchWithUpdates(
            automaticUpdateHelper,
            NetworkStatus.Empty,
            ToFailure()) { NetworkStatus.Success(it!!.roles) }
    // Each incoming status maps to exactly one outgoing status.
    return rolesStatus.flatMap {
      when (it) {
        is NetworkStatus.Empty -> Observable.just<NetworkStatus<List<Role>>>(NetworkStatus.Empty)
        is NetworkStatus.Failure -> Observable.just<NetworkStatus<List<Role>>>(NetworkStatus.Failure(Throwable()))
        is NetworkStatus.Success -> Observable.just<NetworkStatus<List<Role>>>(NetworkStatus.Success(it.value.map { serializedRole -> Role(id = serializedRole.id, name = serializedRole.name, isSelected = serializedRole.isSelected!!) }))
      }
    }.observeOn(schedulersProvider.main)
  }


  /**
   * Ignores its Int argument and always produces a Failure with an empty Throwable.
   */
  private class ToFailure : (Int) -> NetworkStatus<Nothing> {

    override fun invoke(integer: Int):NetworkStatus.Failure =  NetworkStatus.Failure(Throwable())
  }
}
