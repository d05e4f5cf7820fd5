package app.analytics;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Objects;

import t.p.c.j;

/**
 * Supplies the FirebaseAnalytics instance for the injected context.
 */
public final class AnalyticsProvider implements s.a.a {
   public final AnalyticsEventsHolder module;
   public final s.a.a<Context> contextProvider;

   public AnalyticsProvider(AnalyticsEventsHolder module, s.a.a<Context> contextProvider) {
      this.module = module;
      this.contextProvider = contextProvider;
   }

   @Override
   public Object get() {
      AnalyticsEventsHolder module = this.module;
      Context context = this.contextProvider.get();
      // The module is only required to be non-null; nothing else of it is used.
      Objects.requireNonNull(module);
      j.f(context, "context");
      // getInstance returns one shared instance per process.
      FirebaseAnalytics instance = FirebaseAnalytics.getInstance(context);
      j.b(instance, "FirebaseAnalytics.getInstance(context)");
      return instance;
   }
}
