/*
 * Holds one history record as read from JSON by Gson using the SerializedName keys, and carries it
 * between Android components as a Parcelable. writeToParcel and createFromParcel must handle the
 * same fields in the same order, because a Parcel stores no field names and each read takes the
 * next value written. Reordering or adding a field on one side only shifts every later value.
 */
package app.history.detail

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * As a data class, equality and copy cover all 24 constructor properties; the registrant keys are
 * camelCase while the others are snake_case, so incoming JSON must use exactly these spellings.
 */
data class HistoryDetailItemParcelable(
    @SerializedName("id") val id: String,
    @SerializedName("user_identifier") val userIdentifier: String,
    @SerializedName("retailer_identifier") val retailerIdentifier: String,
    @SerializedName("retailer_location_identifier") val retailerLocationIdentifier: String,
    @SerializedName("registration_type") val registrationType: String,
    @SerializedName("registration_number") val registrationNumber: String,
    @SerializedName("additional_information_json") val additionalInformationJson: String?,
    @SerializedName("confirmed") val confirmed: Boolean,
    @SerializedName("created_at") val createdAt: String,
    @SerializedName(value = "updated_at") val updatedAt: String,
    @SerializedName(value = "sku") val sku: String,
    @SerializedName(value = "expired_at") val expired_at: String?,
    @SerializedName(value = "bike_model") val bikeModel: String?,
    @SerializedName(value = "cached_full_name") val cachedFullName: String,
    @SerializedName(value = "cached_email") val cachedEmail: String,
    @SerializedName(value = "status") val status: String,
    @SerializedName(value = "confirmed_at") val confirmedAt: String?,
    @SerializedName(value = "points_earned") val pointsEarned: Int,
    @SerializedName(value = "photo_url") val photoUrl: String?,
    @SerializedName(value = "year") val year: String?,
    @SerializedName(value = "registrantFullName") val registrantFullName: String?,
    @SerializedName(value = "registrantEmail") val registrantEmail: String?,
    @SerializedName(value = "registrantConfirmationRequested") val registrantConfirmationRequested: Boolean?,
    @SerializedName(value = "registrantConfirmedAt") val registrantConfirmedAt: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(userIdentifier)
        parcel.writeString(retailerIdentifier)
        parcel.writeString(retailerLocationIdentifier)
        parcel.writeString(registrationType)
        parcel.writeString(registrationNumber)
        parcel.writeString(additionalInformationJson)
        // confirmed is stored as 1 or 0 and read back as true for any non-zero value.
        parcel.writeInt(if (confirmed) 1 else 0)
        parcel.writeString(createdAt)
        parcel.writeString(updatedAt)
        parcel.writeString(sku)
        parcel.writeString(expired_at)
        parcel.writeString(bikeModel)
        parcel.writeString(cachedFullName)
        parcel.writeString(cachedEmail)
        parcel.writeString(status)
        parcel.writeString(confirmedAt)
        // pointsEarned is a plain Int, so it needs no presence flag.
        parcel.writeInt(pointsEarned)
        parcel.writeString(photoUrl)
        parcel.writeString(year)
        parcel.writeString(registrantFullName)
        parcel.writeString(registrantEmail)
        // presence flag followed by the value
        if (registrantConfirmationRequested != null) {
            // For example, false writes 1 then 0, true writes 1 then 1, and null writes only 0;
            // createFromParcel reads the flag first and reads the value only when the flag is
            // non-zero.
            parcel.writeInt(1)
            parcel.writeInt(if (registrantConfirmationRequested) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(registrantConfirmedAt)
    }

    // Zero means the parcel holds no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Named CREATOR so it becomes the static field Android looks up when rebuilding this type from
    // a Parcel.
    companion object CREATOR : Parcelable.Creator<HistoryDetailItemParcelable> {
        override fun createFromParcel(parcel: Parcel): HistoryDetailItemParcelable {
            // Arguments follow constructor order, which matches the write order; values declared
            // non-null are read with !!, so a null string at those positions throws
            // NullPointerException.
            return HistoryDetailItemParcelable(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                parcel.readString()
            )
        }

        /**
         * Returns an array of the requested size filled with nulls.
         */
        override fun newArray(size: Int): Array<HistoryDetailItemParcelable?> {
            return arrayOfNulls(size)
        }

    }

}
