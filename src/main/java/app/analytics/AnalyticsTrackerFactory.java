package app.analytics;

import com.google.firebase.analytics.FirebaseAnalytics;

import javax.inject.Provider;

import arch.event.EventListener;

public final class AnalyticsTrackerFactory implements Provider<EventListener> {
   public final Provider<FirebaseAnalytics> analyticsProvider;

   public AnalyticsTrackerFactory(Provider<FirebaseAnalytics> analyticsProvider) {
      this.analyticsProvider = analyticsProvider;
   }

   @Override
   public EventListener get() {
      // A new FirebaseEventTracker per call, wrapping whatever analytics value the provider gives.
      return new FirebaseEventTracker(this.analyticsProvider.get());
   }
}
