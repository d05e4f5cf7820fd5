/*
 * Debug-logs the error of a failed reconfirmation send; any input other than Result.Failure makes
 * the cast throw.
 */
package app.auth.forgotpassword

import app.network.monitor.Result
import io.reactivex.functions.Consumer
import timber.log.Timber

object ReconfirmErrorLogger : Consumer<Any> {
    override fun accept(response: Any) {
        Timber.d((response as Result.Failure).error, "Unable to send reconfirmation e-mail.")
    }
}
