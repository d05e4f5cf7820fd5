/*
 * Records a serial-number edit as an analytics event. toBundle places the original and modified
 * strings in a new Bundle under fixed keys on each call. toString renders both values for logs.
 */
package app.analytics

import android.os.Bundle
import arch.event.Event

data class EditSerialScanEvent(private val original: String, private val modified: String) : Event(KEY) {
    override fun toBundle(): Bundle {
        val bundle = Bundle()
        bundle.putString(ORIGINAL_KEY, original)
        bundle.putString(MODIFIED_KEY, modified)
        return bundle
    }

    override fun toString(): String = "EditSerialScan(original=$original, modified=$modified)"

    companion object {
        private const val KEY = "edit_sn_scan"
        private const val ORIGINAL_KEY = "original"
        private const val MODIFIED_KEY = "modified"
    }
}
