/*
 * Calls submitCreateAccount on the create-account fragment each time the view gains focus; losing
 * focus does nothing.
 */
package app.auth.forgotpassword

import android.view.View

/**
 * Validation focus listener.
 */
class ValidationFocusListener(private val fragment: CreateAccountFragment) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
            fragment.submitCreateAccount()
        }
    }
}
