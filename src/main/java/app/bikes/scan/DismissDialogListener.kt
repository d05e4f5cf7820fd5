/*
 * Dialog click listener that only dismisses the dialog, whatever button was pressed.
 */
package app.bikes.scan

import android.content.DialogInterface

object DismissDialogListener: DialogInterface.OnClickListener{
  override fun onClick(di: DialogInterface, which: Int) {
    di.dismiss()
  }
}
