/*
 * Defines the contact-support analytics event, keyed by a constant, with one shared instance.
 */
package app.analytics

import arch.event.Event

class ContactSupportEvent : Event(KEY) {
    companion object {
        const val KEY = "contact_support"

        val CONTACT_SUPPORT = ContactSupportEvent()
    }
}
