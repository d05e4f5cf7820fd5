/*
 * Opens a private SharedPreferences file named auth_preferences; instances built from any Context
 * of the app read and write the same file.
 */
package app.security

import android.content.Context
import android.content.SharedPreferences

/**
 * Holds the auth module's stored session and profile (token, refresh token, expiry, user fields).
 */
class EncryptedPreferences(context: Context) {

    val encryptedPrefs: SharedPreferences =
        context.getSharedPreferences("auth_preferences", Context.MODE_PRIVATE)
}
