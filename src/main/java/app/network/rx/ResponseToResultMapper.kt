/*
 * Turns a Retrofit Response into a Result: success with the body, success with Unit when the body
 * is null, or failure otherwise.
 */
package app.network.rx

import app.network.monitor.Result
import com.dorsavia.core.network.NetworkStatusException
import io.reactivex.functions.Function as d
import retrofit2.Response as z

object ResponseToResultMapper : d<z<*>, Result<*>> {
    override fun apply(response: z<*>): Result<*> {
        val body = response.body()
        return if (response.isSuccessful && body != null) {
            Result.Success(body)
        } else if (response.isSuccessful && body == null) {
            // A successful response with no body, such as status 204, still counts as success.
            Result.Success(Unit)
        } else {
            // Reading the error body as a string consumes it.
            val message = response.errorBody()?.string() ?: "No response body"
            val exception = NetworkStatusException(message)
            Result.Failure(exception)
        }
    }
}
