/*
 * Maps a Retrofit response to a result chosen by the caller and, as a side effect, may post update
 * or timeout dialogs. While the stored alertPresented flag is false, a suggested_update header,
 * code 426 or code 504 can post a dialog. The update branches also set the flag through the
 * storage helper. The return value is onSuccess with the body for successful responses and onError
 * with the status code otherwise, whether or not a dialog was posted.
 */
package app.network.callback

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.dialogs.ActivityHelper
import app.dialogs.AutoUpdateDialog
import app.dialogs.ForcedUpdateDialog
import app.dialogs.SnoozeUpdateDialog
import app.dialogs.TimeoutDialog
import java.util.Calendar
import java.util.Collections
import java.util.TreeSet
import io.reactivex.functions.Function as d
import retrofit2.Response as z

class ResponseTransformer<T, R>(
        private val updatePrompter: ActivityHelper,
        private val onSuccess: (T?) -> R,
        private val onError: (Int) -> R,
) : d<z<T>, R> {

    override fun apply(response: z<T>): R {
        val appStorage = updatePrompter.storageHelper
        val context = appStorage.context

        val settings = context.getSharedPreferences("leadoutapp", Context.MODE_PRIVATE)

        val alertPresented = settings.getBoolean("alertPresented", false)

        if (alertPresented.not()) {
            // Header names are compared case-insensitively.
            val headers = response.headers()
            // Header names go into a case-insensitive set, so Suggested_Update also matches.
            val headerNames = TreeSet(String.CASE_INSENSITIVE_ORDER)
            for (index in 0 until headers.size) {
                headerNames.add(headers.name(index))
            }
            // A reminder time of 0 means none is set, which posts the auto-update dialog at once.
            // A reminder time earlier than now posts the snooze dialog. A later one posts nothing.
            if ("suggested_update" in Collections.unmodifiableSet(headerNames)) {
                // This directly displays appropriate Dialogs.
                if (appStorage.updateReminderTime() != 0L) {
                    // A snoozed suggestion is shown again once its time has passed.
                    if (appStorage.updateReminderTime() <= Calendar.getInstance().timeInMillis) {
                        // The reminder is reset to 0, so a later suggestion follows the
                        // no-reminder branch.
                        appStorage.setUpdateReminderTime(0)
                        appStorage.setAlertPresented(true)
                        // Dialogs are posted to the main looper so they run on the UI thread,
                        // whatever thread apply is called on.
                        Handler(Looper.getMainLooper()).post(SnoozeUpdateDialog(updatePrompter))
                    }
                } else {
                    appStorage.setAlertPresented(true)
                    Handler(Looper.getMainLooper()).post(AutoUpdateDialog(updatePrompter))
                }
            } else if (response.code() == 426) {
                appStorage.setAlertPresented(true)
                Handler(Looper.getMainLooper()).post(ForcedUpdateDialog(updatePrompter))
            } else if (response.code() == 504) {
                // The timeout branch does not set alertPresented, so each such response posts
                // another dialog.
                Handler(Looper.getMainLooper()).post(TimeoutDialog(updatePrompter))
            }
        }
        // Pass the body on if successful, else pass the response code.
        return if (response.isSuccessful) onSuccess(response.body()) else onError(response.code())
    }
}
