/*
 * Holds one mutable flag that Java reads as a plain static field.
 */
package app.core

object CoreKoinStatus {

    /**
     * Process-wide switch; false until code sets it, and not persisted across restarts.
     */
    @JvmField
    var initialized = false
}
