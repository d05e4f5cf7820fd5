/*
 * Reads the typed name and email from the fragment's view and opens the results screen with them
 * as arguments, keeping the email screen on the back stack.
 */
package app.emailinput

import androidx.core.os.bundleOf
import app.angi.AngiResultsFragment
import app.navigation.Navigator
import com.dorsavia.lanleren.R
import com.dorsavia.lanleren.android.views.EditTextWithError

class EmailConfirmRunnable(
    private val fragment: EmailInputFragment
) : Runnable {
    override fun run() {
        // requireView throws when the fragment has no view, so this must run while the screen is
        // shown.
        val customerName = fragment.requireView().findViewById<EditTextWithError>(R.id.enter_name_text_edit).entryText.toString()
        val customerEmail = fragment.requireView().findViewById<EditTextWithError>(R.id.enter_email_text_edit).entryText.toString()
        fragment.fragmentSwapper.navigate(
            AngiResultsFragment().apply {
                arguments = bundleOf("CUSTOMER_NAME" to customerName, "CUSTOMER_EMAIL" to customerEmail)
            },
            Navigator.StackState.AddToStack
        )
    }
}
