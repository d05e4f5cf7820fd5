/*
 * Shows a one-button alert whose title, message and optional style come from the fragment
 * arguments under the companion keys. requireArguments throws if none were set, and the OK button
 * has an empty handler, so pressing it just closes the dialog.
 */
package app.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.dorsavia.lanleren.R

class SimpleAlertDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(
            activity,
            requireArguments().getInt(
                STYLE_RES_ID,
                android.R.style.Theme_DeviceDefault_Light_Dialog
            )
        )
            .setTitle(requireArguments().getString(TITLE_KEY))
            .setMessage(requireArguments().getString(MESSAGE_KEY))
            .setPositiveButton(R.string.ok) { _, _ -> }
            .create()
    }

    companion object {

        const val TITLE_KEY: String = "TITLE_KEY"
        const val MESSAGE_KEY: String = "MESSAGE_KEY"
        const val STYLE_RES_ID: String = "STYLE_RES_ID"
    }
}
