/*
 * Builds an AlertDialog from fragment arguments stored under the companion keys, and forwards
 * button clicks and dismissal to a listener together with the fragment tag. Callers must put a
 * ButtonBin under BUTTON_BIN_KEY, because onCreateDialog asserts both the arguments and the
 * ButtonBin are non-null. The listener is a plain property, so it is not saved with the fragment
 * state and must be set again after recreation; onDestroy clears it.
 */
package app.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment

class ButtonDialogFragment : DialogFragment() {

    var listener: ButtonListener? = null

    override fun onDestroy() {
        listener = null
        super.onDestroy()
    }

    /**
     * Runs after the superclass dismissal, and the safe call skips the notification when no
     * listener is attached.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.onDismissed(tag)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val title: String? = arguments!!.getString(TITLE_KEY)
        val message: String? = arguments!!.getString(MESSAGE_KEY)
        val layoutResId: Int = arguments!!.getInt(LAYOUT_RES_ID)
        // Falls back to the light device-default dialog theme when no STYLE_RES_ID was given.
        val styleResId: Int = arguments!!.getInt(
            STYLE_RES_ID, android.R.style.Theme_DeviceDefault_Light_Dialog
        )
        val buttonBin = arguments!!.getParcelable<ButtonBin>(BUTTON_BIN_KEY)!!

        return AlertDialog.Builder(activity, styleResId)
            .setTitle(title)
            .setMessage(message)
            .setView(layoutResId)
            .apply {
                // Each button is added only when its resource is non-null, so a ButtonBin with all
                // three null yields a dialog without buttons.
                buttonBin.positiveButtonTextRes?.let { res ->
                    setPositiveButton(res) { _, _ ->
                        listener?.onPositiveClick(tag)
                    }
                }
                buttonBin.negativeButtonTextRes?.let { res ->
                    setNegativeButton(res) { _, _ ->
                        listener?.onNegativeClick(tag)
                    }
                }
                buttonBin.neutralButtonTextRes?.let { res ->
                    setNeutralButton(res) { _, _ ->
                        listener?.onNeutralClick(tag)
                    }
                }
            }
            .create()
    }

    interface ButtonListener {
        fun onPositiveClick(tag: String?)
        fun onNegativeClick(tag: String?)
        fun onNeutralClick(tag: String?)
        fun onDismissed(tag: String?)
    }

    companion object {

        const val TITLE_KEY: String = "TITLE_KEY"
        const val MESSAGE_KEY: String = "MESSAGE_KEY"
        const val BUTTON_BIN_KEY: String = "BUTTON_BIN_KEY"
        const val LAYOUT_RES_ID: String = "LAYOUT_RES_ID"
        const val STYLE_RES_ID: String = "STYLE_RES_ID"
    }
}
