/*
 * Every logout response maps to a Failure: status 999 gives UnknownError, and any other status
 * gives a NetworkStatusException.
 */
package user.profile.update

import app.network.monitor.Result
import com.dorsavia.core.network.NetworkStatusException
import retrofit2.Response

object LogoutResponseMapper : (Response<*>) -> Result<*> {
    override fun invoke(res: Response<*>): Result<*> {
        // The error body text becomes the exception message, or "Logout Error" when there is no
        // body.
        if (res.code() != 999) return Result.Failure(
            NetworkStatusException(res.errorBody()?.string() ?: "Logout Error")
        )
        return Result.Failure(UnknownError)
    }
}
