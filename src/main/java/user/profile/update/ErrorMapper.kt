/*
 * Every response yields a Failure: status 998 becomes ForceLogoutError, and any other status
 * becomes UnknownError.
 */
package user.profile.update

import app.network.monitor.Result
import retrofit2.Response

object ErrorMapper : (Response<*>) -> Result<*> {
    override fun invoke(response: Response<*>): Result<*> =
        Result.Failure(
            when (response.code()) {
                998 -> ForceLogoutError
                else -> UnknownError
            }
        )
}
