/*
 * Analytics event for a failed token refresh, with the error code in its bundle.
 */
package app.auth

import android.os.Bundle
import app.util.ext.errorBundle
import arch.event.Event

class AuthRefreshFailureEvent(private val errorCode: Int) : Event("auth_cognito_refresh_failure") {

    override fun toBundle(): Bundle = errorBundle(errorCode)
}
