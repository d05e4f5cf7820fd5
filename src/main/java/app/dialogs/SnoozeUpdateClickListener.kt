/*
 * Handles the buttons of SnoozeUpdateDialog. Id 0 opens the store page. Id 1 snoozes the prompt
 * for 30 calendar days. Both clear the alert-presented flag.
 */
package app.dialogs

import android.content.DialogInterface
import java.util.Calendar

class SnoozeUpdateClickListener(val id: Int, val owner: SnoozeUpdateDialog) : DialogInterface.OnClickListener {
    override
    fun onClick(di: DialogInterface, i: Int) {
        when (id) {
            0 -> {
                owner.host.storageHelper.setAlertPresented(false)
                owner.host.openStorePage()
                di.dismiss()
            }
            1 -> {
                owner.host.storageHelper.setAlertPresented(false)
                val calendar = java.util.Calendar.getInstance()
                // Calendar arithmetic in the default time zone rolls over month ends. For example,
                // the 15th of a 31-day month becomes the 14th of the next month.
                calendar.add(Calendar.DAY_OF_MONTH, 30)
                val timeToPrompt = calendar.timeInMillis
                owner.host.storageHelper.setTimeCheck(timeToPrompt)
                di.dismiss()
            }
        }
    }
}
