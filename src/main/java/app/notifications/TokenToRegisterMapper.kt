package app.notifications

import app.network.monitor.NetworkStatus
import app.notifications.PushTokenSource.TokenResult
import io.reactivex.Observable
import io.reactivex.Observable as n
import io.reactivex.functions.Function as d

class TokenToRegisterMapper(val repository: PushRegistrationRepository) : d<TokenResult, n<NetworkStatus<Unit>>> {
    /**
     * Builds a RegisterPushOnSubscribe per token result; the request itself is sent from its subscribe().
     */
    override fun apply(result: TokenResult): n<NetworkStatus<Unit>> {
        return Observable.create(RegisterPushOnSubscribe(this, result))
    }
}
