/*
 * Stores a whole-number distance with its unit. Gson can read it from JSON, and it can be passed
 * between Android components as a Parcelable.
 */
package com.dorsavia.lanleren.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class Distance(
    val value: Int,
    val unit: UnitSystem) : Parcelable {

    @Keep
    enum class UnitSystem {
        /**
         * Gson reads KM or any listed alternate spelling as this constant.
         */
        @SerializedName(value = "KM", alternate = [ "Kilometers", "KILOMETERS", "km", "kilometers" ])
        KM,

        @SerializedName(value = "MI", alternate = [ "mi", "miles", "MILES", "Miles" ])
        MI;

        fun isImperial(): Boolean {
            return this == MI
        }

        fun isMetric(): Boolean {
            return this == KM
        }
    }

    /**
     * Converts to meters, e.g. 5 MI gives 5 × 1.609 × 1000 = 8045 and 5 KM gives 5000.
     */
    fun toMetersValue(): Float {
        return when (unit) {
            UnitSystem.KM -> value.toFloat() * 1.000F
            UnitSystem.MI -> value.toFloat() * 1.609F
        } * 1000f
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes value and then the unit name; createFromParcel must read them back in this same
     * order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(value)
        parcel.writeString(unit.name)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Distance> {
            override fun newArray(size: Int): Array<Distance?> {
                return arrayOfNulls(size)
            }

            override fun createFromParcel(source: Parcel): Distance {
                return Distance(
                    source.readInt(),
                    UnitSystem.valueOf(source.readString()!!))
            }
        }
    }
}
