/*
 * Turns the keyboard's Done action into a register action on the create-account fragment's
 * subject, but only while that screen's loading button is enabled.
 */
package app.auth.forgotpassword

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.TextView
import com.dorsavia.auth.ui.LoadingButtonView
import com.dorsavia.lanleren.R

class PasswordEditorActionListener(private val fragment: CreateAccountFragment) : TextView.OnEditorActionListener {

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        when (actionId) {
            EditorInfo.IME_ACTION_DONE -> {
                if (fragment.requireView().findViewById<LoadingButtonView>(R.id.create_account_loading_button).findViewById<Button>(R.id.loading_button).isEnabled) {
                    fragment.actionSubject.onNext(fragment.buildRegisterAction())
                    return true
                }
            }
        }

        // Returning false leaves other actions, and Done on a disabled button, to the default
        // editor handling.
        return false
    }
}
