/*
 * Contract for an object that reports whether it is ready.
 */
package arch.mvi

interface Readiness {

    fun isReady(): Boolean

}
