package auth.ui

import app.network.monitor.NetworkEvent
import io.reactivex.Observable
import io.reactivex.functions.Function
import user.profile.update.ForceLogoutError

/**
 * If an error is [ForceLogoutError] the observable waits until the network is available
 * and then emits, so the source observable is retried; any other error is passed on
 */
internal class ErrorToRetryMapper(private val source: RetryOnErrorMapper) : Function<Throwable, Observable<out Any>> {
    /**
     * Only ForceLogoutError yields a retry: each Available network event re-subscribes the source.
     * Any other error ends retrying and reaches onErrorReturn.
     */
    override fun apply(error: Throwable): Observable<out Any> {

        return if (error is ForceLogoutError)
            source.source.networkStatus.observeNetwork().ofType(NetworkEvent.Available::class.java)
        else
            Observable.error(error)
    }
}
