/*
 * Defines the two account-creation outcome events, each passing a fixed name to Event; only the
 * failure variant overrides toBundle to carry its error code.
 */
package app.auth.forgotpassword

import android.os.Bundle
import app.util.ext.errorBundle
import arch.event.Event

sealed class CreateAccountEvent(eventName: String) : Event(eventName) {
    object CreateAccountSuccess : CreateAccountEvent("auth_create_account_success")
    class CreateAccountFailure(private val errorCode: Int) : CreateAccountEvent(
        "auth_create_account_failure"
    ) {
        override fun toBundle(): Bundle = errorBundle(errorCode)
    }
}
