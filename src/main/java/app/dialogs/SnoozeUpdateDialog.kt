package app.dialogs

import android.app.AlertDialog
import com.dorsavia.lanleren.R

/**
 * A Runnable that shows the soft update alert whose negative button snoozes the prompt for 30 days
 * through SnoozeUpdateClickListener. It shares its title and message with AutoUpdateDialog and
 * differs only in the delay.
 */
class SnoozeUpdateDialog(val host: ActivityHelper) : Runnable {

    override
    fun run() {
        AlertDialog
                .Builder(host.activity, android.R.style.Theme_DeviceDefault_Light_Dialog)
                .setTitle(host.activity.getString(R.string.automatic_update_title))
                .setMessage(host.activity.getString(R.string.automatic_update_soft_msg))
                .setPositiveButton(host.activity.getString(R.string.automatic_update_now_btn),
                        SnoozeUpdateClickListener(0, this))
                .setNegativeButton(host.activity.getString(R.string.automatic_update_not_now_btn),
                        SnoozeUpdateClickListener(1, this))
                .create().apply {
                    // Back can still cancel the dialog without calling a listener, which leaves
                    // the stored time check as it was.
                    setCanceledOnTouchOutside(false)
                    show()
                }
    }
}
