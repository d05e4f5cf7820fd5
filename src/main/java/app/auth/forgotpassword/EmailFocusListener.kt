/*
 * Checks the email field of a CreateAccountFragment each time focus changes, after first passing
 * the event on to an optional wrapped listener. It looks up the field and its layout from the
 * fragment's view on every call, so requireView() must succeed whenever focus changes.
 */
package app.auth.forgotpassword

import android.view.View
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.dorsavia.lanleren.R
import app.util.ext.isEmail

class EmailFocusListener(
    private val listener: View.OnFocusChangeListener?,
    private val fragment: CreateAccountFragment
) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        listener?.onFocusChange(view, hasFocus)
        val editText = fragment.requireView().findViewById<TextInputEditText>(R.id.text_edit_email)
        val s = editText.text?.trim().toString()
        val layout =
            fragment.requireView().findViewById<TextInputLayout>(R.id.text_layout_email)
        when {
            // The error shows only when focus leaves the field and the trimmed text is non-blank
            // but fails isEmail. For example, " abc " becomes "abc" on blur and shows the error.
            // Gaining focus or leaving the field empty clears it.
            !hasFocus && s.isNotBlank() && !s.isEmail -> {
                layout.isErrorEnabled = true
                layout.error = fragment.getString(R.string.auth_valid_email_error)
            }
            else -> {
                layout.error = null
                layout.isErrorEnabled = false
            }
        }
    }
}
