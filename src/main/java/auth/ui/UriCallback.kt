package auth.ui

import android.net.Uri

/**
 * Listener notified when a link set by [TermsLinkSpanner.setTermsText] is clicked.
 */
interface UriCallback {

    /**
     * Receives the URL of the tapped link, parsed from the matching AuthConfig field.
     */
    fun onLinkClick(uri: Uri)
}
