/*
 * Handles the two buttons of the soft update alert built by AutoUpdateDialog. The id is fixed when
 * the listener is built, so both buttons share one class. Both branches clear the alert-presented
 * flag before dismissing.
 */
package app.dialogs

import android.content.DialogInterface

class AutoUpdateClickListener(val id: Int, val owner: AutoUpdateDialog) : DialogInterface.OnClickListener {
    override
    fun onClick(di: DialogInterface, i: Int) {
        when (id) {
            // Any id other than 0 or 1 does nothing, and the dialog stays open.
            0 -> {
                owner.host.storageHelper.setAlertPresented(false)
                owner.host.openStorePage()
                di.dismiss()
            }
            1 -> {
                owner.host.storageHelper.setAlertPresented(false)
                // Defers the next check by a fixed 86,400,000 ms (24 hours) from now, measured in
                // epoch milliseconds.
                owner.host.storageHelper.setTimeCheck(java.util.Calendar.getInstance().timeInMillis + 86400000)
                di.dismiss()
            }
        }
    }
}
