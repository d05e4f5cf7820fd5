/*
 * Declares a class built from a FirebaseCrashlytics instance, with no body or stored property.
 */
package app.analytics

import com.google.firebase.crashlytics.FirebaseCrashlytics

class CrashReporter(crashlytics: FirebaseCrashlytics)
