/*
 * Holds one news bulletin as Gson parses it. JSON keys such as body, content_url and created_at
 * are renamed to clearer property names, and all dates stay unparsed strings.
 */
package com.dorsavia.lanleren.news

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * Only imageUrl and dateUpdated are declared nullable, and image carries its thumbnail URL
 * separately from imageUrl.
 */
@Keep
data class NewsSerializedResponse (
    @SerializedName("id") val id: String,
    @SerializedName("title") val title: String,
    @SerializedName("body") val bodyText: String,
    @SerializedName("bulletin_image_url") val imageUrl: String?,
    @SerializedName("content_url_title") val linkTitle: String,
    @SerializedName("content_url") val linkUrl: String,
    @SerializedName("country_code") val countryCode: String,
    @SerializedName("start_date") val startDate: String,
    @SerializedName("end_date") val endDate: String,
    @SerializedName("created_at") val dateCreated: String,
    @SerializedName("updated_at") val dateUpdated: String?,
    @SerializedName("image") val image: NewsImageField)
