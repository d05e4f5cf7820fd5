/*
 * A non-null User is wrapped in Success; null fails with ApiError.Default, whose code defaults to
 * -1.
 */
package user.profile.update

import com.solvafen.core.users.User
import app.network.monitor.Result

object UserMapper : (User?) -> Result<*> {
    override fun invoke(user: User?): Result<*> =
        when (user) {
            null -> Result.Failure(ApiError.Default())
            else -> Result.Success(user)
        }
}
