/*
 * Last-name TextWatcher for the create-account screen. Its parameters are declared non-null,
 * unlike the other watchers in this package, and it ignores their values.
 */
package app.auth.forgotpassword

import android.text.Editable
import android.text.TextWatcher

class LastNameWatcher(private val fragment: CreateAccountFragment) : TextWatcher {
    /**
     * Re-runs CreateAccountFragment.submitCreateAccount on every keystroke; the other two
     * callbacks do nothing.
     */
    override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
        fragment.submitCreateAccount()
    }

    override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}

    override fun afterTextChanged(editable: Editable) {}
}
