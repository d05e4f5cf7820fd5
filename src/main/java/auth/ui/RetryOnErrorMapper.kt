/*
 * Handler for retryWhen: each upstream error goes through ErrorToRetryMapper, whose emissions
 * trigger a resubscription and whose error ends the retries.
 */
package auth.ui

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

/**
 * Emits retry signal to the source observable
 */
internal class RetryOnErrorMapper(val source: PasswordComplexityProvider) :
    Function<Observable<Throwable>, ObservableSource<*>> {
    override fun apply(err: Observable<Throwable>): ObservableSource<*> {
        return err.flatMap(ErrorToRetryMapper(this))
    }
}
