/*
 * Lets the keyboard's done action submit the forgot-password form through the fragment's action
 * subject, but only while its submit button is enabled.
 */
package app.auth.forgotpassword

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.TextView
import com.dorsavia.auth.ui.LoadingButtonView
import com.dorsavia.lanleren.R

/**
 * Submits the form when the keyboard's done action is pressed and the submit button is enabled.
 */
class SubmitOnEditorActionListener(private val fragment: ForgotPasswordFragment) :
    TextView.OnEditorActionListener {

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // The button is looked up on each action; requireView throws if the fragment has no
            // view.
            val button = fragment.requireView()
                .findViewById<LoadingButtonView>(R.id.submit_button_view)
                .findViewById<Button>(R.id.loading_button)

            if (button.isEnabled) {
                fragment.actionSubject.onNext(fragment.buildSubmitAction())
                return true
            }
        }
        // Returning false for other actions or a disabled button leaves the event to default
        // handling.
        return false
    }
}
