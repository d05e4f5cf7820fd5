/*
 * Holds one scanned history record as decoded by Gson, with each property bound to its snake_case
 * JSON key through SerializedName. Dates and the additional information JSON stay as raw strings,
 * while the nested retailer object decodes into RetailerSerializedResponse. Nullable properties
 * mark keys the server may omit or send as null.
 */
package com.dorsavia.lanleren.account.history

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b_2
import com.dorsavia.lanleren.storage.user.RetailerSerializedResponse

/**
 * Gson reaches these fields only by reflection, so Keep stops shrinking from removing or renaming
 * the class and its members. Gson also bypasses Kotlin's null checks, so a missing key can leave a
 * non-null property null.
 */
@Keep
data class ScannedHistorySerializedResponse(
    @b_2("id")
    val id: String,
    @b_2("user_identifier")
    val userIdentifier: String,
    @b_2("retailer_identifier")
    val retailerIdentifier: String,
    @b_2("retailer_location_identifier")
    val retailerLocationIdentifier: String,
    @b_2("registration_type")
    val registrationType: String,
    @b_2("registration_number")
    val registrationNumber: String,
    @b_2("additional_information_json")
    val additionalInformationJson: String?,
    @b_2("confirmed")
    val confirmed: Boolean,
    @b_2("created_at")
    val createdAt: String,
    @b_2("updated_at")
    val updatedAt: String,
    @b_2("sku")
    val sku: String,
    @b_2("expired_at")
    val expired_at: String?,
    @b_2("bike_model")
    val bikeModel: String?,
    @b_2("cached_full_name")
    val cachedFullName: String,
    @b_2("cached_email")
    val cachedEmail: String,
    @b_2("status")
    val status: String,
    @b_2("confirmed_at")
    val confirmedAt: String?,
    @b_2("points_earned")
    val pointsEarned: Int,
    @b_2("photo_url")
    val photoUrl: String?,
    @b_2("year")
    val year: String?,
    @b_2("retailer")
    val retailer: RetailerSerializedResponse?,
    @b_2("registrant_full_name")
    val registrantFullName: String?,
    @b_2("registrant_email")
    val registrantEmail: String?,
    @b_2("registrant_confirmation_requested")
    val registrantConfirmationRequested: Boolean?,
    @b_2("registrant_confirmed_at")
    val registrantConfirmedAt: String?,
)
