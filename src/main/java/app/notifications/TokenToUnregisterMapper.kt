/*
 * Maps each token result to an Observable whose subscribe sends the unregister call through
 * UnregisterPushOnSubscribe; nothing is sent before subscription.
 */
package app.notifications

import app.network.monitor.NetworkStatus
import app.notifications.PushTokenSource.TokenResult
import io.reactivex.Observable
import io.reactivex.Observable as n
import io.reactivex.functions.Function as d

class TokenToUnregisterMapper(val repository: PushRegistrationRepository) : d<TokenResult, n<NetworkStatus<Unit>>> {
    override fun apply(result: TokenResult): n<NetworkStatus<Unit>> {
        // Observable.create runs subscribe for every subscriber, so two subscriptions send two
        // requests.
        return Observable.create(UnregisterPushOnSubscribe(this, result))
    }
}
