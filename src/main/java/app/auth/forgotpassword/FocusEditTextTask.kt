/*
 * A Runnable that asks the fragment's activity to show the keyboard for the given field. It does
 * nothing if the fragment has no activity when it runs.
 */
package app.auth.forgotpassword

import com.google.android.material.textfield.TextInputEditText
import app.util.ext.showKeyboard

class FocusEditTextTask(private val editText: TextInputEditText, private val fragment: CreateAccountFragment): Runnable {
    override fun run() {
        fragment.activity?.showKeyboard(editText)
    }
}
