/*
 * An availability check and its matching error dialog; PlayServicesResolver implements it, and
 * AppModules binds it per lookup.
 */
package app.dialog

import android.app.Activity
import android.app.Dialog
import io.reactivex.Observable

interface ResolutionProvider {

    fun observeResolution(): Observable<ResolutionResult>

    fun createErrorDialog(
        activity: Activity,
        code: Int,
        requestCode: Int
    ): Dialog?
}
