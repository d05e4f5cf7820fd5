/*
 * Turns the user API's login and logout calls into Result streams delivered on the main scheduler.
 * Login uses the unauthenticated API and maps both successful and failed HTTP responses to typed
 * Result values. For a 401, it reads the JSON error body through parseError, and that body's
 * single error code picks the auth error. Logout uses the authenticated API with shared mappers
 * and also moves its subscription onto the IO scheduler.
 */
package com.dorsavia.auth.user

import app.network.monitor.Result
import app.network.rx.toResultStream
import app.security.AuthConfig
import auth.ui.SchedulersProvider
import com.google.gson.Gson
import com.dorsavia.core.network.NetworkStatusException
import com.solvafen.core.users.LoginRequest
import com.solvafen.core.users.LoginResponse
import com.solvafen.retrofit.core.apis.UserAPI
import io.reactivex.Observable
import java.net.HttpURLConnection
import retrofit2.Response
import timber.log.Timber
import user.profile.update.AuthError
import user.profile.update.ForceLogoutError
import user.profile.update.LogoutResponseMapper
import user.profile.update.LogoutResultMapper
import user.profile.update.SessionExpiredError
import user.profile.update.UnknownError

private const val AccountLockedErrorCode = 401102
private const val EmailUnverifiedErrorCode = 403201
private const val AccessDeniedErrorCode = 403206
private const val ForceLogoutHttpStatusCode = 998
private const val UnknownHttpStatusCode = 999

class UsersRepository(
  val usersAPIUnauthenticated: UserAPI,
  private val usersAPIAuthenticated: UserAPI,
  val schedulersProvider: SchedulersProvider,
  val authConfig: AuthConfig,
) {
  fun login(
    loginRequest: LoginRequest,
  ): Observable<Result<LoginResponse>> {
    return usersAPIUnauthenticated.login(loginRequest)
      .toResultStream(mapToSuccess = { response ->
        when {
          // A null response also gives a null token, so the else branch only sees a non-null
          // response and the !! cannot fail.
          response?.token.isNullOrBlank() -> Result.Failure(SessionExpiredError)
          else -> Result.Success(response!!)
        }
      }, mapToFailure = { res ->
        when (res.code()) {
          HttpURLConnection.HTTP_UNAUTHORIZED -> {
            // parseError returns code -1 when the body is unreadable or holds other than one
            // error, which ends up as DefaultAuthError(-1).
            val errorResponse = parseError(res)
            when (errorResponse.code) {
              AccountLockedErrorCode -> Result.Failure(AuthError.AccountLockedError)
              EmailUnverifiedErrorCode -> Result.Failure(AuthError.EmailUnverifiedError(loginRequest.username))
              AccessDeniedErrorCode -> Result.Failure(AuthError.AccessDeniedError)
              else -> Result.Failure(AuthError.DefaultAuthError(errorResponse.code))
            }
          }
          ForceLogoutHttpStatusCode -> Result.Failure(ForceLogoutError)
          UnknownHttpStatusCode -> Result.Failure(UnknownError)
          else -> {
            // Any other status, such as 500, becomes a generic NetworkStatusException.
            Result.Failure(NetworkStatusException("server error"))
          }
        }}
      )
      .observeOn(schedulersProvider.main)
  }

  /**
   * Signs out on the server; the auth interceptor then drops the token.
   */
  fun logout(): Observable<Result<*>> {
    return usersAPIAuthenticated.logout()
      .toResultStream(Result.Empty, LogoutResponseMapper, LogoutResultMapper)
      .subscribeOn(schedulersProvider.ioScheduler)
      .observeOn(schedulersProvider.main)
  }

  class Error(val code: Int = -1, val field: String = "", val message: String = "")
  class ErrorResponse(val errors: List<Error>?)
}

/**
 * Reads the error body as JSON and returns its error only when the list holds exactly one entry. A
 * Gson failure is logged, and any other case, including zero or two entries, yields the default
 * Error with code -1 and an empty field and message.
 */
internal fun UsersRepository.parseError(result: Response<*>): UsersRepository.Error {
  val errorJsonString = result.errorBody()?.string()
  var errorResponse: UsersRepository.ErrorResponse? = null
  try {
    errorResponse = Gson().fromJson(errorJsonString, UsersRepository.ErrorResponse::class.java)
  } catch (jse: Exception) {
    Timber.e(jse)
  }
  errorResponse?.errors?.let { errors ->
    if (errors.size == 1) {
      val error = errors[0]
      Timber.d("Cognito Error: code = ${error.code}, field = ${error.field}, message = ${error.message}")
      return error
    }
  }
  return UsersRepository.Error()
}
