/*
 * Logs each received item to Timber, assuming it is a Throwable.
 */
package app.angi

import io.reactivex.functions.Consumer
import timber.log.Timber

object ErrorLogger : Consumer<Any?> {
    override fun accept(throwable: Any?) {
        Timber.e(throwable as Throwable)
    }
}
