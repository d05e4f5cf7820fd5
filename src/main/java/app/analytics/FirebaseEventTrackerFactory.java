/*
 * Turns the analytics instance from analyticsProvider into a FirebaseEventTracker. As a raw
 * Provider, get() returns Object, and callers cast the result.
 */
package app.analytics;

import com.google.firebase.analytics.FirebaseAnalytics;

import javax.inject.Provider;

public final class FirebaseEventTrackerFactory implements Provider {
   public final Provider<FirebaseAnalytics> analyticsProvider;

   public FirebaseEventTrackerFactory(Provider<FirebaseAnalytics> analyticsProvider) {
      this.analyticsProvider = analyticsProvider;
   }

   @Override
   public Object get() {
      // A new FirebaseEventTracker per call, wrapping whatever analytics value the provider gives.
      return new FirebaseEventTracker(this.analyticsProvider.get());
   }
}
