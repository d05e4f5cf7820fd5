/*
 * Checks Google Play services availability and maps the code: SUCCESS to Success, a
 * user-resolvable code to ServicesResolvable with that code, and any other code to Unresolvable.
 * The check runs when observeResolution is called, not on subscribe, since Observable.just wraps a
 * value already computed.
 */
package app.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import io.reactivex.Observable

class PlayServicesResolver(val context: Context) : ResolutionProvider {

    private val googleApi = GoogleApiAvailability.getInstance()

    override fun observeResolution(): Observable<ResolutionResult> {
        val resolutionResult = when (val code = googleApi.isGooglePlayServicesAvailable(context)) {
            ConnectionResult.SUCCESS -> ResolutionResult.Success
            else -> if (googleApi.isUserResolvableError(code)) {
                ResolutionResult.ServicesResolvable(code)
            } else {
                ResolutionResult.Unresolvable
            }
        }

        return Observable.just(resolutionResult)
    }

    /**
     * Pass the code from ServicesResolvable; the resulting dialog may be null.
     */
    override fun createErrorDialog(
        activity: Activity,
        code: Int,
        requestCode: Int
    ): Dialog? =
        googleApi.getErrorDialog(activity, code, requestCode)
}
