/*
 * Callback contract for receiving application events, each identified by its name.
 */
package arch.event

interface EventListener {
    fun onEvent(event: Event)
}
