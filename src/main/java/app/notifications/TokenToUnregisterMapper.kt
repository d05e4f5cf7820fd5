package app.notifications

import app.network.monitor.NetworkStatus
import app.notifications.PushTokenSource.TokenResult
import io.reactivex.Observable
import io.reactivex.functions.Function

class TokenToUnregisterMapper(val repository: PushRegistrationRepository) : Function<TokenResult, Observable<NetworkStatus<Unit>>> {
    /**
     * Pairs each token result with this mapper's repository for the unregister call.
     */
    override fun apply(result: TokenResult): Observable<NetworkStatus<Unit>> {
        return Observable.create(UnregisterPushOnSubscribe(this, result))
    }
}
