package app.role

import app.account.mapResult
import app.api.ApiService
import app.dialogs.ActivityHelper
import app.network.monitor.Result
import app.ui.AccountViewModelOutputs
import com.dorsavia.lanleren.role.RoleSerializedResponse
import com.dorsavia.lanleren.storage.user.UserSerializedResponse
import io.reactivex.Observable

class RoleRepository(private val automaticUpdateHelper: ActivityHelper,
                     private val schedulersProvider: AccountViewModelOutputs,
                     private val lanleRenEndPointsApi: ApiService
) {
  
  fun fetchRoles(): Observable<Result<List<Role>>> {
    val userResponse = lanleRenEndPointsApi.fetchUser()
    val serializer = userResponse.mapResult<UserSerializedResponse, Result<List<RoleSerializedResponse>>>(
            automaticUpdateHelper,
            Result.Empty,
            ToFailure()) { Result.Success(it!!.roles) }
    return serializer.flatMap {
      when (it) {
        is Result.Empty -> Observable.just<Result<List<Role>>>(Result.Empty)
        is Result.Failure -> Observable.just<Result<List<Role>>>(Result.Failure(Throwable()))
        is Result.Success -> Observable.just<Result<List<Role>>>(Result.Success(it.value.map { it1 -> Role(id = it1.id, name = it1.name, isSelected = it1.isSelected!!) }))
      }
    }.observeOn(schedulersProvider.main)
  }


  /**
   * Ignores the Int it receives and always produces a Failure with an empty Throwable.
   */
  private class ToFailure : (Int) -> Result<Nothing> {

    override fun invoke(integer: Int):Result.Failure =  Result.Failure(Throwable())
  }
}
