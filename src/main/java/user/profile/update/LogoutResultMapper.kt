/*
 * Only true counts as a successful logout; false and null both fail with a NetworkStatusException
 * whose message is "Logout Failed".
 */
package user.profile.update

import app.network.monitor.Result
import com.dorsavia.core.network.NetworkStatusException

/**
 *  Maps logout result to [Result]
 */
object LogoutResultMapper : (Boolean?) -> Result<*> {
    override fun invoke(value: Boolean?): Result<*> {
        return if (value == true) {
            Result.Success(value)
        } else {
            Result.Failure(NetworkStatusException("Logout Failed"))
        }
    }
}
