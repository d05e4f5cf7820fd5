package app.dialogs

import android.app.AlertDialog
import com.dorsavia.lanleren.R

class TimeoutDialog(val host: ActivityHelper) : Runnable {

    override
    fun run() {
        // This alert keeps the default cancel behaviour, so an outside tap, Back or OK dismisses
        // it. OK uses the shared DismissClickListener.
        AlertDialog.Builder(host.activity, android.R.style.Theme_DeviceDefault_Light_Dialog)
                .setTitle(host.activity.getString(R.string.timed_out_title))
                .setMessage(host.activity.getString(R.string.timed_out_msg))
                .setPositiveButton(host.activity.getString(R.string.ok), DismissClickListener)
                .create().show()
    }
}
