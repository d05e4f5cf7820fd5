/*
 * Parcelable button-label string resources for a dialog; a null entry leaves that button out, so
 * by default no neutral button appears.
 */
package app.dialog

import android.os.Parcelable
import androidx.annotation.StringRes
import com.dorsavia.lanleren.R
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ButtonBin(
    @StringRes val positiveButtonTextRes: Int? = R.string.ok,
    @StringRes val negativeButtonTextRes: Int? = R.string.common_cancel,
    @StringRes val neutralButtonTextRes: Int? = null
) : Parcelable
