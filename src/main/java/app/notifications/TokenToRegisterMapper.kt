package app.notifications

import app.network.monitor.NetworkStatus
import app.notifications.PushTokenSource.TokenResult
import r.a.n
import r.a.x.d
import r.a.y.e.e.e

class TokenToRegisterMapper(val repository: PushRegistrationRepository) : d<TokenResult, n<NetworkStatus<Unit>>> {
    /**
     * Builds a RegisterPushOnSubscribe per token result; the request itself is sent from its a().
     */
    override fun a(result: TokenResult): n<NetworkStatus<Unit>> {
        return e(RegisterPushOnSubscribe(this, result))
    }
}
