package app.auth.forgotpassword

import android.text.Editable
import android.text.TextWatcher

class ValidationTextWatcher2(private val fragment: CreateAccountFragment) : TextWatcher {
    /**
     * Re-runs CreateAccountFragment.submitCreateAccount on every keystroke; the other two
     * callbacks do nothing.
     */
    override fun onTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {
        fragment.submitCreateAccount()
    }

    override fun beforeTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {}

    override fun afterTextChanged(editable: Editable) {}
}
