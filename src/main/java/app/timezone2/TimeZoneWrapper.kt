/*
 * Exposes a ZoneHolder as a public read-only property and adds nothing else.
 */
package app.timezone2

import app.timezone.ZoneHolder

class TimeZoneWrapper(val zoneHolder: ZoneHolder)
