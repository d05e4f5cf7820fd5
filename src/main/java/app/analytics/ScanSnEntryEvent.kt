/*
 * Defines the scanned serial-number entry event with a constant key and one shared instance.
 */
package app.analytics

import arch.event.Event

class ScanSnEntryEvent : Event(KEY) {
    companion object {
        const val KEY: String = "scan_sn_entry"

        val SCAN_SN_ENTRY = ScanSnEntryEvent()
    }
}
