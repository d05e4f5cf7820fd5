/*
 * Throwable whose errorCode defaults to -1 when no status is given.
 */
package user.profile.update

data class ResetPasswordError(val errorCode: Int = -1) : Throwable()
