/*
 * Builds a small-image URL from a bike's image id and loads it into an ImageView with Glide. A
 * placeholder drawable is shown while the image loads.
 */
package app.addbike

import android.content.Context
import android.net.Uri
import android.widget.ImageView
import app.support.AppConstants
import com.bumptech.glide.Glide
import com.dorsavia.lanleren.R

class BikeImageLoader(private val imageBaseUrl: Uri, private val appConstants: AppConstants) {

    fun loadBikeImage(context: Context, imageId: String, imageView: ImageView) {
        // The order of the checks matters. Given "$bike-registration$x", every marker is swapped
        // for "$app-small-png$". Given "http…", the suffix "?$app-small-png$" is appended. Any
        // other non-empty id "abc" becomes "<imageBaseUrl>/abc?$app-small-png$", and an empty id
        // gives "".
        val url = when {
            imageId.startsWith("\$bike-registration\$") -> imageId.replace("\$bike-registration\$", "\$app-small-png\$")
            imageId.isNotEmpty() -> {
                when {
                    imageId.startsWith("http") -> "$imageId?\$app-small-png\$"
                    else -> "$imageBaseUrl/$imageId?\$app-small-png\$"
                }
            }
            else -> ""
        }

        Glide.with(context)
                .load(url)
                .placeholder(R.drawable.ic_bike_placeholder)
                .into(imageView)
    }
}
