package app.timezone2

import app.timezone.ZoneHolder

class TimeZoneWrapper(private val timeZoneProvider: ZoneHolder)
