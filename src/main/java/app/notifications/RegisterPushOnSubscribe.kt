/*
 * When an Observable built from it is subscribed, sends a push registration for one token result
 * and emits the resulting status.
 */
package app.notifications

import com.dorsavia.lanleren.notifications.PushRegistrationRequest
import app.network.callback.ResponseCallback
import app.network.monitor.NetworkStatus
import app.network.monitor.Result
import app.notifications.PushTokenSource.TokenResult
import io.reactivex.ObservableEmitter as o_2
import io.reactivex.ObservableOnSubscribe as p_2

class RegisterPushOnSubscribe(
        val owner: TokenToRegisterMapper,
        val tokenResult: TokenResult
) : p_2<NetworkStatus<Unit>> {
    /**
     * A successful token is wrapped in a PushRegistrationRequest and sent asynchronously. The
     * status from the response callback is emitted with onNext.
     */
    override fun subscribe(emitter: o_2<NetworkStatus<Unit>>) {
        this.tokenResult.let { result ->
            when (result) {
                is TokenResult.Success -> owner.repository.pushRegistrationApi.register(PushRegistrationRequest(result.token))
                        .enqueue(ResponseCallback { _, newResult ->
                            emitter.onNext(newResult)
                        })
                is TokenResult.Failure -> {
                    // A failed token makes no request. Its throwable is emitted at once as a
                    // Failure, inside subscribe.
                    Result.Failure(result.throwable).apply {
                        emitter.onNext(this)
                    }
                }
            }
        }
    }
}
