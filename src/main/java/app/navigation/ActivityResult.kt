/*
 * Holds one activity result: its request code, its result code and the optional returned Intent.
 */
package app.navigation

import android.content.Intent

data class ActivityResult(
    val requestCode: Int,
    val resultCode: Int,
    val data: Intent?
)
