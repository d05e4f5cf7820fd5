/*
 * Wraps a news item's image JSON object and exposes its nested thumb entry.
 */
package com.dorsavia.lanleren.news

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class NewsImageField (
    @SerializedName("thumb") val thumb: NewsImageThumb)
