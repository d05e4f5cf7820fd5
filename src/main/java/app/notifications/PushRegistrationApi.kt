/*
 * Retrofit endpoints for push registration: one posts a request body to register a token, the
 * other deletes by token in the path; neither reads a response body.
 */
package app.notifications

import com.dorsavia.lanleren.notifications.PushRegistrationRequest
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * API interface to register & unregister a push token.
 */
interface PushRegistrationApi {

    @POST("/push_registrations")
    fun register(@Body tokenRequest: PushRegistrationRequest): Call<Unit>

    @DELETE("/push_registrations/{token}")
    fun unregister(@Path("token") token: String): Call<Unit>

}
