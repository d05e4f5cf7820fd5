/*
 * Password-field TextWatcher for the sign-in screen. It shares updateSignInEnabled with
 * SignInEmailWatcher, so an edit to either field makes the fragment recompute the same button
 * state.
 */
package app.auth.forgotpassword

import android.text.Editable
import android.text.TextWatcher

class SignInPasswordWatcher(private val fragment: SignInFragment) : TextWatcher {

    override fun beforeTextChanged(
        charSequence: CharSequence,
        start: Int,
        count: Int,
        after: Int
    ) {
        /* no-op */
    }

    /**
     * Notifies the fragment on each edit from here; beforeTextChanged and afterTextChanged are
     * left as no-ops.
     */
    override fun onTextChanged(
        charSequence: CharSequence,
        start: Int,
        before: Int,
        count: Int
    ) {
        fragment.updateSignInEnabled()
    }

    override fun afterTextChanged(editable: Editable) {
        /* no-op */
    }
}
