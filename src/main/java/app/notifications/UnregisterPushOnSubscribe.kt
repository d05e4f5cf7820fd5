/*
 * When subscribed, sends an unregister request for one token result, reaching the API through the
 * owner mapper's repository, and emits the status it gets back.
 */
package app.notifications

import app.network.callback.ResponseCallback
import app.network.monitor.NetworkStatus
import app.network.monitor.Result
import app.notifications.PushTokenSource.TokenResult
import io.reactivex.ObservableEmitter as o_2
import io.reactivex.ObservableOnSubscribe as p_2

class UnregisterPushOnSubscribe(
        val owner: TokenToUnregisterMapper,
        val tokenResult: TokenResult
) : p_2<NetworkStatus<Unit>> {
    /**
     * Unregister takes the raw token string, while register wraps the token in a request object.
     */
    override fun subscribe(emitter: o_2<NetworkStatus<Unit>>) {
        this.tokenResult.let { result ->
            when (result) {
                is TokenResult.Success -> owner.repository.pushRegistrationApi.unregister(result.token).enqueue(ResponseCallback { _, newResult ->
                    emitter.onNext(newResult)
                })
                is TokenResult.Failure -> {
                    // Without a token, no request is made; the token error is emitted at once as
                    // Failure.
                    Result.Failure(result.throwable).apply {
                        emitter.onNext(this)
                    }
                }
            }
        }

    }
}
