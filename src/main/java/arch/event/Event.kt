package arch.event

import android.os.Bundle

/**
 * Application event identified by its name
 */
open class Event(val eventName: String) {
    /**
     * Null by default; subclasses override to attach extras to the event.
     */
    open val bundle: Bundle?
        get() = null

    /** What the tracker logs with the event; subclasses override it. */
    open fun toBundle(): Bundle? = bundle
}
