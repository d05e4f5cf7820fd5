/*
 * Declares the Retrofit HTTP endpoints for users, registration claims, retailer locations,
 * bulletins, products and orders, with paths resolved against the Retrofit instance's base URL.
 * Every method returns an RxJava Observable of a Retrofit Response, so a non-2xx status arrives as
 * a Response whose isSuccessful is false rather than as an error, while network and conversion
 * failures still end the stream with an error. Methods typed Response<Unit> only report a status.
 * Three methods post to registration_claims: registerBike and claimAngiRegistration send converted
 * request objects, while claimRegistration sends a multipart form with a photo.
 */
package app.api

import com.dorsavia.lanleren.account.history.ScannedHistorySerializedResponse
import com.dorsavia.lanleren.email_input.EmailInputRequest
import com.dorsavia.lanleren.gear.angi.AngiRegistrationRequest
import com.dorsavia.lanleren.gear.bikes.BikeRegistrationRequest
import com.dorsavia.lanleren.news.NewsSerializedResponse
import com.dorsavia.lanleren.redeem.OrderRegistrationRequest
import com.dorsavia.lanleren.redeem.RedeemItem
import com.dorsavia.lanleren.storage.store.StoreSerialized
import com.dorsavia.lanleren.storage.summary.LocationConfiguration
import com.dorsavia.lanleren.storage.summary.UserSummary
import com.dorsavia.lanleren.storage.user.UserRegistrationRequest
import com.dorsavia.lanleren.storage.user.UserSerializedResponse
import io.reactivex.Observable
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface ApiService {

    @POST("users")
    fun registerUser(@Body request: UserRegistrationRequest): Observable<Response<Unit>>

    @GET("users")
    fun fetchUser(): Observable<Response<UserSerializedResponse>>

    @GET("registration_claims/summary_extended")
    fun fetchUserSummary(): Observable<Response<UserSummary>>

    /**
     * The id is placed into the path segment, and Retrofit URL-encodes it by default, so a slash
     * in the id does not start a new segment.
     */
    @GET("configurations/{retailer_location_id}")
    fun fetchLocationConfiguration(@Path("retailer_location_id") retailerLocationId: String): Observable<Response<LocationConfiguration>>

    @GET("bulletins")
    fun fetchBulletins(): Observable<Response<List<NewsSerializedResponse>>>

    @GET("registration_claims/registration_claim_history")
    fun fetchRegistrationClaimHistory(@Query("registration_type") registrationType: String)
            : Observable<Response<List<ScannedHistorySerializedResponse>>>

    @GET("retailer_locations")
    fun fetchStores(@Query("country_code") countryCode: String): Observable<Response<List<StoreSerialized>>>

    @POST("registration_claims")
    fun registerBike(@Body request: BikeRegistrationRequest): Observable<Response<Unit>>

    /**
     * Each RequestBody is sent as a form part under its annotation's name, and the Boolean ghost
     * part goes through whatever converter the Retrofit instance has for that type. The photo part
     * has no name here because a MultipartBody.Part carries its own name and filename, and
     * Retrofit rejects a name on that type.
     */
    @Multipart
    @POST("registration_claims")
    fun claimRegistration(@Part("registration_number") serialNumberPart: RequestBody,
                          @Part("sku") skuPart: RequestBody,
                          @Part("bike_model") bikeModelPart: RequestBody,
                          @Part("registration_type") registrationTypePart: RequestBody,
                          @Part("retailer_identifier") retailerIdentifierPart: RequestBody,
                          @Part("retailer_location_identifier") retailerLocationPart: RequestBody,
                          @Part("ghost") ghostFlagPart: Boolean,
                          @Part("year") yearPart: RequestBody,
                          @Part("photo_url") photoIdPart: RequestBody,
                          @Part("bike_identifier") bikeIdentifierPart: RequestBody,
                          @Part("order_number") orderNumberPart: RequestBody,
                          @Part("registrant_email") emailPart: RequestBody,
                          @Part("registrant_confirmation_requested") emailFlagPart: RequestBody,
                          @Part photo: MultipartBody.Part): Observable<Response<Unit>>

    @POST("registration_claims")
    fun claimAngiRegistration(@Body request: AngiRegistrationRequest): Observable<Response<Unit>>

    /**
     * Both identifiers go into the query string, for example
     * retailer_identifier=R1&retailer_location_identifier=L1.
     */
    @GET("products")
    fun fetchProducts(@Query("retailer_identifier") retailerIdentifier: String,
                      @Query("retailer_location_identifier") retailerLocationIdentifier: String)
            : Observable<Response<List<RedeemItem>>>

    @GET("retailer_locations/country_codes")
    fun fetchCountryCodes(): Observable<Response<List<String>>>

    /**
     * The claim id fills the path, and the EmailInputRequest is sent as the PUT body.
     */
    @PUT("registration_claims/{id}/resend_registrant_confirmation_email")
    fun resendRegistrantConfirmation(@Path("id") id: String,
                                     @Body request: EmailInputRequest): Observable<Response<Unit>>

    @POST("orders")
    fun createOrder(@Body request: OrderRegistrationRequest): Observable<Response<Unit>>
}
