/*
 * A process-wide mutable flag, exposed to Java as a plain static field.
 */
package app.security

object StartupFlags {
    @JvmField
    var initialized = false
}
