/*
 * Binds to the Custom Tabs service of the browser package in chromePackage as soon as it is
 * constructed. On connection it warms the browser up, stores a new session in session, and hints
 * that the terms of use URL may be launched, listing the terms and conditions URL as a further
 * candidate.
 */
package auth.ui

import android.content.ComponentName
import android.content.Context
import android.net.Uri
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsServiceConnection
import androidx.browser.customtabs.CustomTabsSession
import androidx.core.os.bundleOf
import app.security.AuthConfig

/**
 * Connects with Custom Tabs Service and pre-fetches the terms of use and terms and conditions urls
 */
class CustomTabsConnection(context: Context, authConfig: AuthConfig) {

  private val chromePackage = "com.android.chrome"

  var session: CustomTabsSession? = null
    private set

  init {
    val connection = object : CustomTabsServiceConnection() {
      override fun onCustomTabsServiceConnected(name: ComponentName, client: CustomTabsClient) {
        client.warmup(0)
        session = client.newSession(null)
        session?.let {
          val policyUrl = Uri.parse(authConfig.termsOfUseUrl)
          val termsUrl = Uri.parse(authConfig.termsAndConditionsUrl)
          val options = listOf(bundleOf("android.support.customtabs.otherurls.URL" to termsUrl))

          it.mayLaunchUrl(policyUrl, null, options)
        }
      }

      override fun onServiceDisconnected(name: ComponentName?) {}
    }

    // The returned success flag is ignored; if binding fails, the callback never runs and session
    // stays null.
    CustomTabsClient.bindCustomTabsService(context, chromePackage, connection)
  }
}
