/*
 * Declares an empty module type. FirebaseAnalyticsFactory only checks its instance for null.
 */
package app.analytics

class AnalyticsModule {}
