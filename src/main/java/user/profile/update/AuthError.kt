/*
 * Authentication failures as Throwables with numeric codes; EmailUnverifiedError also carries an
 * email string.
 */
package user.profile.update

sealed class AuthError(open val code: Int) : Throwable() {

    object AccountLockedError : AuthError(401102)
    object AccessDeniedError : AuthError(403206)
    data class DefaultAuthError(override val code: Int) : AuthError(code)
    data class EmailUnverifiedError(val email: String) : AuthError(403201)

}
