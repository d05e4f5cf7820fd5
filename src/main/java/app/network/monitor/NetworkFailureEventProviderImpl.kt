/*
 * Holds a hot subject: only observers subscribed when a FailureSignal is emitted receive it.
 */
package app.network.monitor

import io.reactivex.subjects.PublishSubject

internal class NetworkFailureEventProviderImpl : NetworkFailureEventProvider {
    val failures = PublishSubject.create<FailureSignal>()
}
