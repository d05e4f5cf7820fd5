package app.notifications

import app.network.monitor.NetworkStatus
import app.notifications.PushTokenSource.TokenResult
import r.a.n
import r.a.x.d
import r.a.y.e.e.e

class TokenToUnregisterMapper(val repository: PushRegistrationRepository) : d<TokenResult, n<NetworkStatus<Unit>>> {
    /**
     * Pairs each token result with this mapper's repository for the unregister call.
     */
    override fun a(result: TokenResult): n<NetworkStatus<Unit>> {
        return e(UnregisterPushOnSubscribe(this, result))
    }
}
