/*
 * A parcelable distance that Gson can read from several spellings of its unit, and that can be
 * converted to meters.
 */
package com.dorsavia.core.gson

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
data class Distance(val value: Int, val unit: UnitSystem) : Parcelable {

    @Keep
    enum class UnitSystem {
        @SerializedName(value = "KM", alternate = ["Kilometers", "KILOMETERS", "km", "kilometers"])
        KM,
        @SerializedName(value = "MI", alternate = ["mi", "miles", "MILES", "Miles"])
        MI;
        val isMetric get() = this == KM
        val isImperial get() = this == MI
    }

    /**
     * Miles are scaled by 1.609 to kilometers, then by 1000. For example, 5 MI gives 8.045 km,
     * about 8045 m.
     */
    fun toMetersValue(): Float {
        val valInKm = when (unit) {
            UnitSystem.KM -> value.toFloat()
            UnitSystem.MI -> value.toFloat() * 1.609f
        }
        return valInKm * 1000
    }
}
