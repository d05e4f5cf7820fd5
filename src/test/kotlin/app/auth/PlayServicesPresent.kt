/*
 * Robolectric shadow of GoogleApiAvailability: while it is registered, every availability check
 * returns ConnectionResult.SUCCESS whatever context it gets, so code that checks for Play services
 * takes its normal path.
 */
package app.auth

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * The test host reports Google Play services, as a device with them does (robolectric.properties: shadows=).
 */
@Implements(GoogleApiAvailability::class)
class PlayServicesPresent {
    @Implementation
    fun isGooglePlayServicesAvailable(context: Context): Int = ConnectionResult.SUCCESS
}
