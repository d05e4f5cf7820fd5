/*
 * Bundles the values for a ghost bike registration that includes a photo. Each text value is an
 * OkHttp RequestBody tagged with the form part name it is sent under, and the image goes as a
 * ready-built MultipartBody.Part.
 */
package com.dorsavia.lanleren.gear.bikes.save_bike

import androidx.annotation.Keep
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Part

@Keep
data class GhostBikeImageRegistrationRequest(
    @Part("registration_number") val registration_number: RequestBody,
    @Part("sku") val sku: RequestBody,
    @Part("bike_model") val bike_model: RequestBody,
    @Part("registration_type") val registration_type: RequestBody,
    @Part("retailer_identifier") val retailer_identifier: RequestBody,
    @Part("retailer_location_identifier") val retailer_location_identifier: RequestBody,
    @Part("ghost") val ghost: Boolean,
    @Part("year") val year: RequestBody,
    @Part("photo_url") val photo_url: RequestBody,
    @Part("bike_identifier") val bike_identifier: RequestBody,
    @Part("order_number") val order_number: RequestBody,
    @Part("registrant_email") val registrant_email: RequestBody,
    @Part("registrant_confirmation_requested") val registrant_confirmation_requested: RequestBody,
    @Part val image: MultipartBody.Part,
)
