/*
 * Retrofit interface for the bike endpoints: serial-number lookup, listing bike families, and
 * registering a ghost bike. Each call returns an Observable of the full Retrofit Response, so
 * callers can check the status code before reading the body.
 */
package app.addbike

import com.dorsavia.lanleren.gear.bikes.SerialNumberValidationResponse
import com.dorsavia.lanleren.gear.bikes.save_bike.GhostBikeRegistrationRequest
import com.dorsavia.lanleren.gear.bikes.search_family.BikeFamilySerializedResponse
import io.reactivex.Observable
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface BikeApi {

    /**
     * Sends the serial as the "serial-number" query parameter.
     */
    @GET("specialized_bikes")
    fun validateSerialNumber(@Query("serial-number") serialNumber: String): Observable<Response<SerialNumberValidationResponse>>

    @GET("bike_families")
    fun getBikeFamilies(): Observable<Response<List<BikeFamilySerializedResponse>>>

    /**
     * The request object is serialized as the POST body, and the reply is a single
     * BikeListResponse.
     */
    @POST("ghost_bikes")
    fun registerGhostBike(@Body ghostBikeRegistrationRequest: GhostBikeRegistrationRequest): Observable<Response<SerialNumberValidationResponse.BikeListResponse>>
}
