/*
 * Enables or disables the forgot-password submit button as the email field changes. The fragment
 * is used only to reach its view.
 */
package app.auth.forgotpassword

import android.text.Editable
import android.text.TextWatcher
import com.dorsavia.auth.ui.LoadingButtonView
import com.dorsavia.lanleren.R

/**
 * Enables submit whenever the field is non-empty. It does no format check.
 */
class ForgotPasswordEmailWatcher(private val fragment: ForgotPasswordFragment) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // The button is looked up again on every keystroke, and requireView throws
        // IllegalStateException if the fragment's view is already gone.
        val button = fragment.requireView().findViewById<LoadingButtonView>(R.id.submit_button_view)
        // A null sequence counts as empty.
        val isEmpty = (s?.length ?: 0) == 0
        button.button.isEnabled = !isEmpty
    }
}
