package app.network.callback

import app.network.monitor.Result
import com.dorsavia.lanleren.NullResponseBodyException
import x.d
import x.f
import x.z

class ResponseCallback<T>(private val resultHandler: (d<T>, Result<T>) -> Unit) : f<T> {
    override fun a(call: d<T>, response: z<T>) {
        // Responses with the 999 code are dropped without calling the handler.
        if (response.a.p == 999) return
        // A null body is reported as Failure carrying the response, so the handler never receives
        // a Success holding null.
        response.b?.let { resultHandler(call, Result.Success(it)) }
                ?: resultHandler(call, Result.Failure(NullResponseBodyException(response)))
    }

    override fun b(call: d<T>, throwable: Throwable) {
        resultHandler(call, Result.Failure(throwable))
    }
}
