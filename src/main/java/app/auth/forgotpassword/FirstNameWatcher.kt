/*
 * First-name TextWatcher for the create-account screen. It holds a CreateAccountFragment and
 * ignores the changed text and positions it is given.
 */
package app.auth.forgotpassword

import android.text.Editable
import android.text.TextWatcher

class FirstNameWatcher(private val fragment: CreateAccountFragment) : TextWatcher {

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Every text change calls submitCreateAccount on the fragment, not only completed edits.
        fragment.submitCreateAccount()
    }

    override fun afterTextChanged(s: Editable?) {}

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
}
