/*
 * Click listener that only dismisses the dialog; one shared instance serves every cancel button.
 */
package app.emailinput

import android.content.DialogInterface

class DismissDialogListener : DialogInterface.OnClickListener{

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    companion object {
        val instance = DismissDialogListener()
    }
}
