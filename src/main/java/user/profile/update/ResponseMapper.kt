/*
 * Every response becomes a Failure. Statuses 999 and 998 map to the shared singletons, and any
 * other status becomes ApiError.Default with that code, so 404 gives ApiError.Default(404).
 */
package user.profile.update

import app.network.monitor.Result
import retrofit2.Response

object ResponseMapper : (Response<*>) -> Result<*> {
    override fun invoke(response: Response<*>): Result<*> {
        val throwable = when (response.code()) {
            999 -> UnknownError
            998 -> ForceLogoutError
            else -> ApiError.Default(response.code())
        }
        return Result.Failure(throwable)
    }
}
