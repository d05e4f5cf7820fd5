/*
 * Throwable with a fixed message and one shared instance, which the fetch error mapper reuses for
 * failures.
 */
package app.session

class GetUserError : Throwable("Error Getting User") {
    companion object {
        val GET_USER_ERROR = GetUserError()
    }
}
