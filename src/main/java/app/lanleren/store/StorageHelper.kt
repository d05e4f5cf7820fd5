/*
 * Wraps the private "leadoutapp" shared preferences, which hold the store id, country, roles,
 * setup status, image path, ghost path, a timestamp and two flags. Every accessor opens the same
 * preferences file, so a value written through one method is seen by all the others. Most string
 * getters swap a missing or blank value for a fixed placeholder text, so callers compare against
 * those texts rather than test for null. Writes go through apply(). Most values are reachable both
 * as Java-style methods and as Kotlin properties that delegate to them.
 */
package app.lanleren.store

import android.content.Context

/**
 * The getter is renamed to context() on the JVM so it does not clash with the explicit
 * getContext() below.
 */
class StorageHelper(@get:JvmName("context") val context: Context) {

    fun getContext(): Context = context

    /**
     * Returns the saved store id, or "NO STORE ADDED" when none is stored; StoreRepository queries
     * the table with this result, so the placeholder is looked up like any other id.
     */
    fun getStore(): String {
        val prefs = context.getSharedPreferences("leadoutapp", Context.MODE_PRIVATE)

        val value = prefs.getString("store", null)
        // A blank stored value is treated the same as a missing one.
        if (value.isNullOrBlank())
            return "NO STORE ADDED"
        else
            return value
    }

    fun setStore(storeId: String) {
        val prefs = context.getSharedPreferences("leadoutapp", Context.MODE_PRIVATE)
        val editor = prefs.edit()
        editor.putString("store", storeId)
        // apply() returns before the write reaches disk, but a following getStore() already sees
        // the new id.
        editor.apply()
    }

    fun setSetupStatus(status: String) {
        val prefs = context.getSharedPreferences("leadoutapp", Context.MODE_PRIVATE)
        val editor = prefs.edit()
        editor.putString("setupstatus", status)
        editor.apply()
    }

    var timeCheck: Long
        get() {
            // Yields 0 when the key is absent or holds 0, otherwise the stored value.
            return if (context.getSharedPreferences("leadoutapp", Context.MODE_PRIVATE).getLong("timeCheck", 0) == 0L)
                0L
            else context.getSharedPreferences("leadoutapp", Context.MODE_PRIVATE).getLong("timeCheck", 0)
        }
        /**
         * The setter is renamed on the JVM because setTimeCheck(Long) below would otherwise have
         * the same signature.
         */
        @JvmName("timeCheckValue")
        set(value) {
            val prefs = context.getSharedPreferences("leadoutapp", Context.MODE_PRIVATE)
            val editor = prefs.edit()
            editor.putLong("timeCheck", value)
            editor.apply()
        }

    // The snooze time of the update prompt, under the names its callers use
    fun updateReminderTime(): Long = timeCheck

    fun setTimeCheck(value: Long) { timeCheck = value }

    fun setUpdateReminderTime(value: Long) { timeCheck = value }

    // True when no setup status has been stored yet
    fun isSetupStatusEmpty(): Boolean = setSetupStatusEmpty()

    /**
     * Despite the setter-like name this only reads: true when "setupstatus" is missing or blank,
     * e.g. after setSetupStatus("  ").
     */
    fun setSetupStatusEmpty(): Boolean {
        return context.getSharedPreferences("leadoutapp", Context.MODE_PRIVATE).getString("setupstatus", null).isNullOrBlank()
    }

    fun getCountry(): String {
        val prefs = context.getSharedPreferences("leadoutapp", Context.MODE_PRIVATE)

        val value = prefs.getString("country", null)
        if (value.isNullOrBlank())
            return "NO COUNTRY ADDED"
        else
            return value
    }

    /**
     * Same value as getCountry(), placeholder included.
     */
    fun getCountryPref(): String = getCountry()

    fun setCountry(code: String) {
        val prefs = context.getSharedPreferences("leadoutapp", Context.MODE_PRIVATE)
        val editor = prefs.edit()
        editor.putString("country", code)
        editor.apply()
    }

    fun getImagePath(): String {
        val prefs = context.getSharedPreferences("leadoutapp", Context.MODE_PRIVATE)

        val value = prefs.getString("imagePath", null)
        if (value.isNullOrBlank())
            return "NO IMAGE PATH FOUND"
        else
            return value
    }

    fun setImagePath(imagePath: String) {
        val prefs = context.getSharedPreferences("leadoutapp", Context.MODE_PRIVATE)
        val editor = prefs.edit()
        editor.putString("imagePath", imagePath)
        editor.apply()
    }

    fun getGhostPathFrom(): String {
        val prefs = context.getSharedPreferences("leadoutapp", Context.MODE_PRIVATE)

        val value = prefs.getString("ghostPathFrom", null)
        if (value.isNullOrBlank())
            // Uses the literal word "emptyString" as its placeholder instead of an error text.
            return "emptyString"
        else
            return value
    }

    fun setGhostPathFrom(ghostPathFrom: String) {
        val prefs = context.getSharedPreferences("leadoutapp", Context.MODE_PRIVATE)
        val editor = prefs.edit()
        editor.putString("ghostPathFrom", ghostPathFrom)
        editor.apply()
    }

    fun getRoles(): String {
        val prefs = context.getSharedPreferences("leadoutapp", Context.MODE_PRIVATE)

        val value = prefs.getString("roles", null)
        if (value.isNullOrBlank())
            return "NO ROLES ADDED"
        else
            return value
    }

    fun getRolesPref(): String = getRoles()

    fun setRoles(roles: String) {
        val prefs = context.getSharedPreferences("leadoutapp", Context.MODE_PRIVATE)
        val editor = prefs.edit()
        editor.putString("roles", roles)
        editor.apply()
    }

    fun setAlertPresented(value: Boolean) {
        val prefs = context.getSharedPreferences("leadoutapp", Context.MODE_PRIVATE)
        val editor = prefs.edit()
        editor.putBoolean("alertPresented", value)
        editor.apply()
    }

    /**
     * Defaults to false when never written; both accessors are renamed on the JVM to avoid
     * clashing with isRegistrantSupport() and setRegistrantSupport() below.
     */
    var isRegistrantSupport: Boolean
        @JvmName("registrantSupportValue")
        get() = context.getSharedPreferences("leadoutapp", Context.MODE_PRIVATE).getBoolean("registrantSupport", false)
        @JvmName("registrantSupportValue")
        set(value) = context.getSharedPreferences("leadoutapp", Context.MODE_PRIVATE).edit().putBoolean("registrantSupport", value).apply()

    fun isRegistrantSupport(): Boolean = isRegistrantSupport

    fun setRegistrantSupport(value: Boolean) { isRegistrantSupport = value }

    // Property forms of the accessors above, as their Kotlin callers write them
    var store: String
        @JvmName("storeValue") get() = getStore()
        @JvmName("storeValue") set(value) = setStore(value)

    var country: String
        @JvmName("countryValue") get() = getCountry()
        @JvmName("countryValue") set(value) = setCountry(value)

    var roles: String
        @JvmName("rolesValue") get() = getRoles()
        @JvmName("rolesValue") set(value) = setRoles(value)

    var setupStatus: String
        /**
         * Unlike the other string properties, returns an empty string rather than a placeholder
         * when nothing is stored, and returns a blank stored value as it is.
         */
        @JvmName("setupStatusValue") get() = context.getSharedPreferences("leadoutapp", Context.MODE_PRIVATE).getString("setupstatus", null) ?: ""
        @JvmName("setupStatusValue") set(value) = setSetupStatus(value)

    var imagePath: String
        @JvmName("imagePathValue") get() = getImagePath()
        @JvmName("imagePathValue") set(value) = setImagePath(value)

    var ghostPathFrom: String
        @JvmName("ghostPathFromValue") get() = getGhostPathFrom()
        @JvmName("ghostPathFromValue") set(value) = setGhostPathFrom(value)
}
