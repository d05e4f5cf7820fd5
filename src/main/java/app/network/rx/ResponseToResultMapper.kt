package app.network.rx

import app.network.monitor.Result
import com.dorsavia.core.network.NetworkStatusException
import r.a.x.d
import x.z

object ResponseToResultMapper : d<z<*>, Result<*>> {
    override fun a(response: z<*>): Result<*> {
        val body = response.b
        // A successful response with no body still counts as success and is reported as Unit.
        return if (response.b() && body != null) {
            Result.Success(body)
        } else if (response.b() && body == null) {
            Result.Success(Unit)
        } else {
            // Fixed text is used when no message is available.
            val message = response.c?.f() ?: "No response body"
            val exception = NetworkStatusException(message)
            Result.Failure(exception)
        }
    }
}
