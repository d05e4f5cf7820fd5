/*
 * Fetches and registers the user through the API service, turning each call into a stream of
 * Result values. Each call hands the raw API observable to mapResult along with the activity
 * helper, Result.Empty and two mappers. The error mapper turns an error code into a Failure
 * carrying a shared error, and the response mapper wraps the body in Success. The stream is then
 * flatMapped through a status mapper that re-emits each Result as a one-item Observable, and
 * observeOn moves delivery to the main scheduler. The nested mappers hold no state, so their
 * shared companion instances serve every call.
 */
package app.session

import app.account.mapResult
import app.api.ApiService
import app.dialogs.ActivityHelper
import app.network.monitor.Result
import app.role.Role
import app.ui.RxSchedulers
import com.dorsavia.lanleren.role.RoleSerializedResponse
import com.dorsavia.lanleren.storage.user.UserRegistrationRequest
import com.dorsavia.lanleren.storage.user.UserSerializedResponse
import io.reactivex.Observable
import io.reactivex.functions.Function

class UserRepository(private val automaticUpdateHelper: ActivityHelper, private val schedulersProvider: RxSchedulers, private val lanleRenEndPointsApi: ApiService) {
    fun fetchUser(): Observable<Result<UserSerializedResponse>> {
        return lanleRenEndPointsApi.fetchUser().mapResult<UserSerializedResponse, Result<UserSerializedResponse>>(automaticUpdateHelper, Result.Empty, FetchUserErrorMapper.FETCH_USER_ERROR_MAPPER, FetchUserResponseMapper.FETCH_USER_RESPONSE_MAPPER).flatMap(FetchStatusObservableMapper.FETCH_STATUS_MAPPER).observeOn(schedulersProvider.main)
    }

    /**
     * A null role list leaves the roles field of the request null. Otherwise each Role becomes a
     * RoleSerializedResponse carrying its id, name and selection flag, so two roles give a
     * two-item list.
     */
    fun registerUser(retailer_identifier: String, retailer_location_identifier: String, list: List<Role>?): Observable<Result<Unit>> {
        val selectedRoles = list?.map { role ->
            RoleSerializedResponse(role.id, role.name, role.isSelected)
        }

        return lanleRenEndPointsApi.registerUser(
            UserRegistrationRequest(
                retailer_identifier,
                retailer_location_identifier,
                selectedRoles
            )
        ).mapResult<Unit, Result<Unit>>(
            automaticUpdateHelper,
            Result.Empty,
            RegisterUserErrorMapper.REGISTER_USER_ERROR_MAPPER,
            RegisterUserResponseMapper.REGISTER_USER_RESPONSE_MAPPER
        ).flatMap(RegisterStatusObservableMapper.REGISTER_STATUS_MAPPER).observeOn(schedulersProvider.main)
    }

    class FetchUserErrorMapper : (Int) -> Result<UserSerializedResponse> {
        /**
         * The code is ignored: any value, such as 401 or 500, yields the same Failure holding the
         * shared GetUserError.
         */
        override fun invoke(errorCode: Int): Result<UserSerializedResponse> {
            return Result.Failure(/* error = */ GetUserError.GET_USER_ERROR)
        }

        companion object {
            val FETCH_USER_ERROR_MAPPER = FetchUserErrorMapper()
        }
    }

    class FetchUserResponseMapper : (UserSerializedResponse?) -> Result<UserSerializedResponse> {
        override fun invoke(response: UserSerializedResponse?): Result<UserSerializedResponse> {
            // A null response throws NullPointerException here rather than producing a Result.
            return Result.Success(response!!)
        }

        companion object {
            val FETCH_USER_RESPONSE_MAPPER = FetchUserResponseMapper()
        }
    }

    /**
     * Success passes through as the same object, Empty stays Empty, and Failure is rebuilt as a
     * new Failure with the same error, each wrapped in Observable.just.
     */
    class FetchStatusObservableMapper<T : Any> : Function<Result<T>, Observable<Result<T>>> {
        override fun apply(validationResult: Result<T>): Observable<Result<T>> {
            return when (validationResult) {
                is Result.Success -> Observable.just(validationResult)
                is Result.Empty -> Observable.just(Result.Empty)
                is Result.Failure -> Observable.just(Result.Failure(/* error = */validationResult.error))
            }
        }

        companion object {
            val FETCH_STATUS_MAPPER = FetchStatusObservableMapper<UserSerializedResponse>()
        }
    }

    class RegisterUserErrorMapper : (Int) -> Result<Unit> {
        override fun invoke(errorCode: Int): Result<Unit> {
            // Every error code maps to one Failure holding the shared RegisterUserError.
            return Result.Failure(/* error = */ RegisterUserError.REGISTER_USER_ERROR)
        }

        companion object {
            val REGISTER_USER_ERROR_MAPPER = RegisterUserErrorMapper()
        }
    }

    class RegisterUserResponseMapper : (Unit?) -> Result<Unit> {
        override fun invoke(unit: Unit?): Result<Unit> {
            // The same non-null assertion as the fetch mapper applies, so a null value throws.
            return Result.Success(unit!!)
        }

        companion object {
            val REGISTER_USER_RESPONSE_MAPPER = RegisterUserResponseMapper()
        }
    }

    /**
     * Mirrors the fetch status mapper, but its shared instance is typed for Unit results from
     * registration.
     */
    class RegisterStatusObservableMapper<T : Any> : Function<Result<T>, Observable<Result<T>>> {
        override fun apply(validationResult: Result<T>): Observable<Result<T>> {
            return when (validationResult) {
                is Result.Success -> Observable.just(validationResult)
                is Result.Empty -> Observable.just(Result.Empty)
                is Result.Failure -> Observable.just(Result.Failure(/* error = */validationResult.error))
            }
        }

        companion object {
            val REGISTER_STATUS_MAPPER = RegisterStatusObservableMapper<Unit>()
        }
    }


}
