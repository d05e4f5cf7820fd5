/*
 * Passes every event it receives to Firebase Analytics, logging the event's name with the Bundle
 * from its toBundle.
 */
package app.analytics

import arch.event.Event
import arch.event.EventListener
import com.google.firebase.analytics.FirebaseAnalytics

class FirebaseEventTracker(private val firebaseAnalytics: FirebaseAnalytics) : EventListener {
    override fun onEvent(event: Event) {
        firebaseAnalytics.logEvent(event.eventName, event.toBundle())
    }
}
