/*
 * Adapts a Retrofit callback to one handler that receives the call and a Result. A non-null body
 * gives Success. A null body gives Failure with NullResponseBodyException, which in Retrofit
 * includes error responses. A transport error gives Failure with the thrown error.
 */
package app.network.callback

import app.network.monitor.Result
import com.dorsavia.lanleren.NullResponseBodyException
import retrofit2.Call as d
import retrofit2.Callback as f
import retrofit2.Response as z

class ResponseCallback<T : Any>(private val resultHandler: (d<T>, Result<T>) -> Unit) : f<T> {
    override fun onResponse(call: d<T>, response: z<T>) {
        // Responses with the 999 code are dropped without calling the handler.
        if (response.code() == 999) return
        response.body()?.let { resultHandler(call, Result.Success(it)) }
                ?: resultHandler(call, Result.Failure(NullResponseBodyException(response)))
    }

    override fun onFailure(call: d<T>, throwable: Throwable) {
        resultHandler(call, Result.Failure(throwable))
    }
}
