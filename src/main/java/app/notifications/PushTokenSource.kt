/*
 * Wraps the Firebase instance-id lookup in an Observable that reports either the token or the
 * error as a value, never as an error signal. Each subscription starts its own lookup, emits once
 * and never completes.
 */
package app.notifications

import com.google.firebase.iid.FirebaseInstanceId
import io.reactivex.Observable

class PushTokenSource(private val firebaseInstanceId: FirebaseInstanceId) {

    sealed class TokenResult {
        data class Success(val token: String) : TokenResult()
        data class Failure(val throwable: Throwable) : TokenResult()
    }

    // emits the current push token, or the failure, once the instance id task completes
    val tokenStream: Observable<TokenResult> = Observable.create<TokenResult> { emitter ->
        firebaseInstanceId.instanceId.addOnCompleteListener {
            if (it.isSuccessful) {
                emitter.onNext(TokenResult.Success(it.result!!.token))
            } else {
                emitter.onNext(TokenResult.Failure(it.exception!!))
            }
        }
    }
}
