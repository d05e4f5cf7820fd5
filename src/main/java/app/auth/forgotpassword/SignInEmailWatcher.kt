/*
 * Email-field TextWatcher for the sign-in screen. It holds the SignInFragment and ignores the edit
 * details, leaving the button decision to updateSignInEnabled.
 */
package app.auth.forgotpassword

import android.text.Editable
import android.text.TextWatcher

class SignInEmailWatcher(private val fragment: SignInFragment) : TextWatcher {


    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Recomputes the sign-in button state on every change to the email text.
        fragment.updateSignInEnabled()
    }

    override fun afterTextChanged(s: Editable?) {}

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
}
