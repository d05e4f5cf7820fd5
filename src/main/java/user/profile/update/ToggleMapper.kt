/*
 * False succeeds with Unit, true fails with ConflictError, and null fails with ApiError.Default at
 * code -1.
 */
package user.profile.update

import app.network.monitor.Result

object ToggleMapper : (Boolean?) -> Result<*> {

    override fun invoke(isToggled: Boolean?) = when (isToggled) {
        false -> Result.Success(Unit)
        true -> Result.Failure(ApiError.ConflictError)
        else -> Result.Failure(ApiError.Default())
    }
}
