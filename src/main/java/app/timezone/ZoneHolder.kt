package app.timezone

import org.threeten.bp.ZoneId
import java.util.TimeZone

/**
 * Resolves the device's default time zone ID once, at construction, into a ZoneId.
 */
class ZoneHolder {
    val timeZone: ZoneId


    init {
        val abbrevTimeZone = TimeZone.getDefault().id

        // Short IDs listed in ZoneId.SHORT_IDS are replaced by their mapped region IDs, and other
        // IDs pass through unchanged. ZoneId.of throws if the resulting ID is invalid.
        val timeZoneId: String = ZoneId.SHORT_IDS[abbrevTimeZone] ?: abbrevTimeZone

        this.timeZone = ZoneId.of(timeZoneId)
    }
}
