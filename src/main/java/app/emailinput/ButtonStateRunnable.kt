/*
 * Applies one view state to the email screen on the UI thread: submit enablement, button labels,
 * skip visibility and the activity's loading bar.
 */
package app.emailinput

import android.widget.Button
import com.dorsavia.lanleren.R
import com.dorsavia.lanleren.android.MainActivity

class ButtonStateRunnable(
    private val fragment: EmailInputFragment,
    private val state: EmailInputViewState
) : Runnable {
    override fun run() {
        fragment.view?.findViewById<Button>(R.id.save_and_finish_button)?.apply {
            isEnabled = state.isSubmitEnabled
        }
        // updateButtonLabels uses requireView, so it runs only while a view exists;
        // updateSkipVisibility checks for the view itself.
        fragment.view?.let { fragment.updateButtonLabels() }
        fragment.updateSkipVisibility()
        if (state.isLoading) {
            (fragment.spinnerController as MainActivity).showLoadingBar("")
        } else {
            (fragment.spinnerController as MainActivity).hideLoadingBar()
        }
    }
}
