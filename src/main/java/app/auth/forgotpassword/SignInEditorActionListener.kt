/*
 * Lets the keyboard's Done action submit sign-in, but only while the loading button is enabled; it
 * then pushes the fragment's try-sign-in action onto its action subject.
 */
package app.auth.forgotpassword

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.TextView
import com.dorsavia.auth.ui.LoadingButtonView
import com.dorsavia.lanleren.R

class SignInEditorActionListener(private val fragment: SignInFragment) : TextView.OnEditorActionListener {

    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // The button is looked up again on every Done press; requireView throws if the
            // fragment has no view.
            val button = fragment.requireView().findViewById<LoadingButtonView>(R.id.sign_in_button_view).findViewById<Button>(R.id.loading_button)
            if (button.isEnabled) {
                fragment.actionSubject.onNext(fragment.buildTrySignIn())
                return true
            }
        }
        // Returning false for other actions or for a disabled button leaves the event to default
        // handling.
        return false
    }
}
