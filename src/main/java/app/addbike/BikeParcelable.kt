/*
 * Parcelable form of a bike, so it can travel through Android bundles and intents, with Gson field
 * names for JSON.
 */
package app.addbike

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Each JSON name matches its property name except "scene7ID", which maps to scene7Id.
 */
@Parcelize
data class BikeParcelable(
        @SerializedName("id") val id: String,
        @SerializedName("itemNumber") val itemNumber: String?,
        @SerializedName("model") val model: String?,
        @SerializedName("scene7ID") val scene7Id: String?,
        @SerializedName("serialNumber") val serialNumber: String?,
        @SerializedName("year") val year: String?,
        @SerializedName("orderNumber") val orderNumber: String?) : Parcelable

/**
 * Names the concrete ArrayList type used for collections of these bikes.
 */
typealias BikeParcelableCollection = ArrayList<BikeParcelable>
