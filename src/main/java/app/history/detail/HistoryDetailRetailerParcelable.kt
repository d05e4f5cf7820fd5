/*
 * Retailer data passed between screens as a Parcelable; Gson reads its name from the "name" key.
 */
package app.history.detail

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class HistoryDetailRetailerParcelable(
    @SerializedName("name")
    val name: String
) : Parcelable
