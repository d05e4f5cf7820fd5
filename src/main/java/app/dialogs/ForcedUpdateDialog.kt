/*
 * A Runnable that shows the forced update alert with two choices, update now or log out, handled
 * by ForcedUpdateClickListener with ids 0 and 1. Unlike the soft update alerts, it cannot be
 * cancelled, so the alert-presented flag is cleared only through a button.
 */
package app.dialogs

import android.app.AlertDialog
import com.dorsavia.lanleren.R

class ForcedUpdateDialog(val host: ActivityHelper) : Runnable {

    override
    fun run() {
        AlertDialog
                .Builder(host.activity, android.R.style.Theme_DeviceDefault_Light_Dialog)
                .setTitle(host.activity.getString(R.string.automatic_update_title))
                .setMessage(host.activity.getString(R.string.automatic_update_forced_msg))
                .setPositiveButton(host.activity.getString(R.string.automatic_update_now_btn),
                        ForcedUpdateClickListener(0, this))
                .setNegativeButton(host.activity.getString(R.string.log_out),
                        ForcedUpdateClickListener(1, this))
                .create().apply {
                    // Neither touching outside nor Back can dismiss it, so one of the two buttons is expected.
                    setCanceledOnTouchOutside(false)
                    setCancelable(false)
                    // show() must run on the UI thread, which is why this class is posted as a
                    // Runnable.
                    show()
                }
    }
}
