/*
 * Opens the keyboard for the sign-in email field, doing nothing once the fragment has no activity.
 */
package app.auth.forgotpassword

import app.util.ext.showKeyboard
import kotlinx.android.synthetic.main.fragment_sign_in.*

class ShowEmailKeyboardTask(private val fragment: SignInFragment) : Runnable {
    override fun run() {
        fragment.activity?.showKeyboard(fragment.text_edit_email)
    }
}
