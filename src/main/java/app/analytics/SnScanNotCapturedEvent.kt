/*
 * Defines the event for a serial-number scan that was not captured, with one shared instance.
 */
package app.analytics

import arch.event.Event

class SnScanNotCapturedEvent : Event(KEY) {
    companion object {
        const val KEY: String = "sn_scan_not_captured"

        val SN_SCAN_NOT_CAPTURED = SnScanNotCapturedEvent()
    }
}
