/*
 * Declares the immutable news record that NewsAdapter binds to each story row, including its
 * nested image field.
 */
package app.news

import com.dorsavia.lanleren.news.NewsImageField

data class News (
    val id: String,
    val title:String,
    val bodyText: String,
    val imageUrl: String?,
    val linkTitle: String,
    val linkUrl:String,
    val countryCode: String,
    val startDate: String,
    val endDate: String,
    val dateCreated: String,
    val dateUpdated: String?,
    val image: NewsImageField)
