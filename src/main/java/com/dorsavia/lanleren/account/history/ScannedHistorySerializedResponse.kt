package com.dorsavia.lanleren.account.history

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.dorsavia.lanleren.storage.user.RetailerSerializedResponse

/**
 * Keep stops code shrinking from removing or renaming this class and its members, so the annotated
 * keys keep matching the payload. Nullable properties are the ones the payload may leave out, and
 * the nested retailer may also be absent. The expired_at property keeps its snake_case name,
 * unlike the others.
 */
@Keep
data class ScannedHistorySerializedResponse(
    @SerializedName("id")
    val id: String,
    @SerializedName("user_identifier")
    val userIdentifier: String,
    @SerializedName("retailer_identifier")
    val retailerIdentifier: String,
    @SerializedName("retailer_location_identifier")
    val retailerLocationIdentifier: String,
    @SerializedName("registration_type")
    val registrationType: String,
    @SerializedName("registration_number")
    val registrationNumber: String,
    @SerializedName("additional_information_json")
    val additionalInformationJson: String?,
    @SerializedName("confirmed")
    val confirmed: Boolean,
    @SerializedName("created_at")
    val createdAt: String,
    @SerializedName("updated_at")
    val updatedAt: String,
    @SerializedName("sku")
    val sku: String,
    @SerializedName("expired_at")
    val expired_at: String?,
    @SerializedName("bike_model")
    val bikeModel: String?,
    @SerializedName("cached_full_name")
    val cachedFullName: String,
    @SerializedName("cached_email")
    val cachedEmail: String,
    @SerializedName("status")
    val status: String,
    @SerializedName("confirmed_at")
    val confirmedAt: String?,
    @SerializedName("points_earned")
    val pointsEarned: Int,
    @SerializedName("photo_url")
    val photoUrl: String?,
    @SerializedName("year")
    val year: String?,
    @SerializedName("retailer")
    val retailer: RetailerSerializedResponse?,
    @SerializedName("registrant_full_name")
    val registrantFullName: String?,
    @SerializedName("registrant_email")
    val registrantEmail: String?,
    @SerializedName("registrant_confirmation_requested")
    val registrantConfirmationRequested: Boolean?,
    @SerializedName("registrant_confirmed_at")
    val registrantConfirmedAt: String?,
)
