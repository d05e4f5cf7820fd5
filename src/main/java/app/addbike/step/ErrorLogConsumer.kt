/*
 * Logs a failed stream's throwable message at debug level under the tag ERROR.
 */
package app.addbike.step

import android.util.Log
import io.reactivex.functions.Consumer

object ErrorLogConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        Log.d("ERROR", throwable.message)
    }
}
