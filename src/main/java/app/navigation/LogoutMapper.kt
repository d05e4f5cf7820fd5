/*
 * Rx function that ignores the incoming Result and returns the activity's auth logout Completable,
 * so a stream can switch to logging out.
 */
package app.navigation

import app.network.monitor.Result
import com.dorsavia.lanleren.android.MainActivity
import io.reactivex.CompletableSource
import io.reactivex.functions.Function

class LogoutMapper(val activity: MainActivity) : Function<Result<*>, CompletableSource> {
    override fun apply(t: Result<*>): CompletableSource {
        return activity.auth.logout()
    }

}
