/*
 * Throwable with a fixed message and one shared instance, which the register error mapper reuses
 * for failures.
 */
package app.session

class RegisterUserError : Throwable("Error Registering User") {
    companion object {
        val REGISTER_USER_ERROR = RegisterUserError()
    }
}
