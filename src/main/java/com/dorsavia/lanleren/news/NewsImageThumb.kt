/*
 * Holds the thumbnail URL from the image JSON; the value may be null.
 */
package com.dorsavia.lanleren.news

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class NewsImageThumb (
    @SerializedName("url") val url: String?)
