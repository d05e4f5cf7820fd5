package app.network.rx

import io.reactivex.functions.Function
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.Response
import java.io.IOException

/**
 * Turns an I/O failure into a response value instead of an error; any other throwable is rethrown
 * unchanged.
 */
object NetworkErrorMapper : Function<Throwable, Response<Nothing>> {
    override fun apply(e: Throwable): Response<Nothing> =
        when(e) {
            is IOException -> {
                // A null exception message falls back to fixed text, so the body is never built
                // from null.
                val message = e.message ?: "Network error"
                // Error response with status 999 that carries the exception message as its body
                Response.error<Nothing>(999, message.toResponseBody(null))
            }
            else -> throw e
        }
}
