/*
 * Email-field TextWatcher for the create-account screen. It keeps a reference to
 * CreateAccountFragment and forwards each change to it, passing on none of the text or position
 * arguments it receives.
 */
package app.auth.forgotpassword

import android.text.Editable
import android.text.TextWatcher

class CreateAccountEmailWatcher(private val fragment: CreateAccountFragment): TextWatcher{
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Calls submitCreateAccount on every text change, including deletions and programmatic
        // setText.
        fragment.submitCreateAccount()
    }
    override fun afterTextChanged(s: Editable?) {}
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
}
