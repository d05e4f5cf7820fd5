/*
 * Analytics events for sign-in outcomes, each passing its fixed event name to Event.
 */
package app.auth.forgotpassword

import android.os.Bundle
import arch.event.Event
import app.util.ext.errorBundle

sealed class LoginAnalyticsEvent(eventName: String) : Event(eventName) {
    class SignInFailureEvent(private val code: Int): LoginAnalyticsEvent("auth_sign_in_failure") {
        /**
         * The failure payload is built from the numeric error code by errorBundle.
         */
        override fun toBundle(): Bundle = errorBundle(code)
    }
    object SignInSuccessEvent : LoginAnalyticsEvent("auth_sign_in_success")
}
