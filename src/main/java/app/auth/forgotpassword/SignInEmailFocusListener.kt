/*
 * Checks the sign-in email when the field loses focus and shows or hides the fragment's error
 * text. Unlike the text watchers, it does nothing while the user is typing.
 */
package app.auth.forgotpassword

import android.view.View
import app.util.ext.isEmail
import kotlinx.android.synthetic.main.fragment_sign_in.*

class SignInEmailFocusListener(private val fragment: SignInFragment) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        // Acts only when focus leaves the field, and only while the view still exists.
        if (!hasFocus && fragment.text_edit_email != null) {

            val fragmentEditText = fragment.text_edit_email
            // Surrounding whitespace is trimmed before isEmail runs, so a padded address is judged
            // by its trimmed form.
            val email = fragmentEditText.text?.trim().toString()

            // Shown only for non-blank text that is not an email; an empty field hides the error.
            fragment.email_error_text.visibility = if (!email.isEmail() && !fragmentEditText.text.isNullOrBlank()) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }
}
