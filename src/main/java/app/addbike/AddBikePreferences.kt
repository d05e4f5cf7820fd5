/*
 * Holds the SharedPreferences instance for the add-bike feature to use.
 */
package app.addbike

import android.content.SharedPreferences

class AddBikePreferences(val preferences: SharedPreferences)
