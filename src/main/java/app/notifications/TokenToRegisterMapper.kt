package app.notifications

import app.network.monitor.NetworkStatus
import app.notifications.PushTokenSource.TokenResult
import io.reactivex.Observable
import io.reactivex.functions.Function

class TokenToRegisterMapper(val repository: PushRegistrationRepository) : Function<TokenResult, Observable<NetworkStatus<Unit>>> {
    /**
     * Builds a RegisterPushOnSubscribe per token result; the request itself is sent from its subscribe().
     */
    override fun apply(result: TokenResult): Observable<NetworkStatus<Unit>> {
        return Observable.create(RegisterPushOnSubscribe(this, result))
    }
}
