/*
 * Single shared click listener that only closes the clicked dialog.
 */
package app.history.detail

import android.content.DialogInterface

object DismissClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) = dialog.dismiss()
}
