/*
 * Holds one bike family record as Gson parses it from the id, name and photoUrl keys.
 */
package com.dorsavia.lanleren.gear.bikes.search_family

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class BikeFamilySerializedResponse (
    @SerializedName("id") val id:Int,
    @SerializedName("name") val name:String,
    @SerializedName("photoUrl") val photoUrl:String)
