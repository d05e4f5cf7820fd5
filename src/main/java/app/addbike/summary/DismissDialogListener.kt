/*
 * Shared dialog button listener that closes the dialog, whichever button was pressed.
 */
package app.addbike.summary

import android.content.DialogInterface

object DismissDialogListener : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, which: Int) {
        di.dismiss()
    }

}
