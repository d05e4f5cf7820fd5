/*
 * Defines the sign-in analytics event with a constant key and one shared instance.
 */
package app.analytics

import arch.event.Event

class SignInEvent : Event(KEY) {
    companion object {
        const val KEY = "sign_in"

        val SIGN_IN = SignInEvent()
    }
}
