/*
 * Password-field TextWatcher for the create-account screen. It keeps a CreateAccountFragment
 * reference and ignores the edit details it is given.
 */
package app.auth.forgotpassword

import android.text.Editable
import android.text.TextWatcher

class CreateAccountPasswordWatcher(private val fragment: CreateAccountFragment): TextWatcher {
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Same as CreateAccountEmailWatcher: every password text change calls submitCreateAccount
        // immediately.
        fragment.submitCreateAccount()
    }

    /**
     * The before and after callbacks are empty because TextWatcher requires all three methods to
     * be implemented.
     */
    override fun afterTextChanged(s: Editable?) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }
}
