/*
 * A Runnable that builds and shows the soft update alert, so a caller can post it to run later.
 * Button ids 0 and 1 are handled by AutoUpdateClickListener, which reaches storage and the store
 * page through host. run() creates and shows a dialog, so it must execute on the activity's UI
 * thread.
 */
package app.dialogs

import android.app.AlertDialog
import com.dorsavia.lanleren.R

class AutoUpdateDialog(val host: ActivityHelper) : Runnable {

    override
    fun run() {
        AlertDialog
                .Builder(host.activity, android.R.style.Theme_DeviceDefault_Light_Dialog)
                .setTitle(host.activity.getString(R.string.automatic_update_title))
                .setMessage(host.activity.getString(R.string.automatic_update_soft_msg))
                .setPositiveButton(host.activity.getString(R.string.automatic_update_now_btn),
                        AutoUpdateClickListener(0, this))
                .setNegativeButton(host.activity.getString(R.string.automatic_update_later_btn),
                        AutoUpdateClickListener(1, this))
                .create().apply {
                    // Outside taps are ignored, but Back can still cancel the dialog. Cancelling
                    // calls neither listener, so the flag and the time check stay unchanged.
                    setCanceledOnTouchOutside(false)
                    show()
                }
    }
}
