/*
 * Holds the activity, storage helper and navigator that the update dialogs reach through their
 * host, and sends users to the app's store listing with an ACTION_VIEW intent.
 */
package app.dialogs

import android.app.Activity
import android.content.Intent
import android.net.Uri
import app.lanleren.store.StorageHelper
import app.navigation.NavFragmentFactory
import app.navigation.Navigator

class ActivityHelper(val activity: Activity, val storageHelper: StorageHelper, fragmentFactory: NavFragmentFactory, val fragmentSwapper: Navigator) {

    fun openStorePage() {
        val intent = Intent(Intent.ACTION_VIEW)
        // startActivity throws ActivityNotFoundException if nothing on the device can handle this
        // view intent.
        intent.data = Uri.parse("http://play.google.com/store/apps/details?id=com.example.app")
        activity.startActivity(intent)
    }
}
