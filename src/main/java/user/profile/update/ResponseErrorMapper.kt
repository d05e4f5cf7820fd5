/*
 * Every response becomes a Failure. Statuses 999 and 998 map to the shared singletons, and any
 * other status becomes ResetPasswordError with that HTTP code, so 500 gives
 * ResetPasswordError(500).
 */
package user.profile.update

import app.network.monitor.Result
import retrofit2.Response

object ResponseErrorMapper : (Response<*>) -> Result<*> {
    override fun invoke(response: Response<*>): Result<*> {
        val error = when (response.code()) {
            999 -> UnknownError
            998 -> ForceLogoutError
            else -> {
                ResetPasswordError(response.code())
            }
        }
        return Result.Failure(error)
    }
}
