/*
 * Named forgot-password outcome events. Success sends only its name, while failure also builds a
 * bundle from its error code through errorBundle.
 */
package app.auth.forgotpassword

import android.os.Bundle
import app.util.ext.errorBundle
import arch.event.Event

sealed class ForgotPasswordEvent(eventName: String) : Event(eventName) {

    object ForgotPasswordSuccess : ForgotPasswordEvent("auth_forgot_password_success")

    class ForgotPasswordFailure(val code: Int) : ForgotPasswordEvent("auth_forgot_password_failure") {
        override fun toBundle(): Bundle? = errorBundle(code)
    }
}
