/*
 * Defines the manual serial-number entry event with a constant key and one shared instance.
 */
package app.analytics

import arch.event.Event

class ManualSnEntryEvent : Event(KEY) {
    companion object {
        const val KEY: String = "manual_sn_entry"

        val MANUAL_SN_ENTRY = ManualSnEntryEvent()
    }
}
