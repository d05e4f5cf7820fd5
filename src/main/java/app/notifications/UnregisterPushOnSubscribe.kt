package app.notifications

import app.network.callback.ResponseCallback
import app.network.monitor.NetworkStatus
import app.notifications.PushTokenSource.TokenResult
import r.a.o_2
import r.a.p_2

class UnregisterPushOnSubscribe(
        val owner: TokenToUnregisterMapper,
        val tokenResult: TokenResult
) : p_2<NetworkStatus<Unit>> {
    /**
     * Mirrors registration: the token is sent to unregister, while a token failure passes on as
     * Failure without contacting the server.
     */
    override fun a(emitter: o_2<NetworkStatus<Unit>>) {
        this.tokenResult.let { result ->
            when (result) {
                is TokenResult.Success -> owner.repository.pushRegistrationApi.unregister(result.token).enqueue(ResponseCallback { _, newResult ->
                    emitter.d(newResult)
                })
                is TokenResult.Failure -> {
                    NetworkStatus.Failure(result.throwable).apply {
                        emitter.d(this)
                    }
                }
            }
        }

    }
}
