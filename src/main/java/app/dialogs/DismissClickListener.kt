/*
 * A shared, stateless click listener that only dismisses the dialog, whichever button was pressed.
 */
package app.dialogs

import android.content.DialogInterface

object DismissClickListener : DialogInterface.OnClickListener {
    override
    fun onClick(di: DialogInterface, i: Int) {
        di.dismiss()
    }
}
