/*
 * Dialog click listener that finishes the given MainActivity, whichever button was pressed.
 */
package app.navigation

import android.content.DialogInterface
import com.dorsavia.lanleren.android.MainActivity

class ExitDialogListener(val activity: MainActivity) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        activity.finish()
    }
}
