package app.analytics;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class AnalyticsTrackerFactory implements s.a.a {
   public final s.a.a<FirebaseAnalytics> analyticsProvider;

   public AnalyticsTrackerFactory(s.a.a<FirebaseAnalytics> analyticsProvider) {
      this.analyticsProvider = analyticsProvider;
   }

   @Override
   public Object get() {
      // A new FirebaseEventTracker per call, wrapping whatever analytics value the provider gives.
      return new FirebaseEventTracker(this.analyticsProvider.get());
   }
}
