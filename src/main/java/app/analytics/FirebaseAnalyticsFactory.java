/*
 * get() resolves a context, checks the module and the context for null, and then asks
 * FirebaseAnalytics for its instance. The class implements the raw Provider type, so callers
 * receive Object and must cast it.
 */
package app.analytics;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Objects;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

/**
 * Supplies the FirebaseAnalytics instance for the injected context.
 */
public final class FirebaseAnalyticsFactory implements Provider {
   public final AnalyticsModule module;
   public final Provider<Context> contextProvider;

   public FirebaseAnalyticsFactory(AnalyticsModule module, Provider<Context> contextProvider) {
      this.module = module;
      this.contextProvider = contextProvider;
   }

   @Override
   public Object get() {
      AnalyticsModule module = this.module;
      Context context = this.contextProvider.get();
      // The module is only required to be non-null; nothing else of it is used.
      Objects.requireNonNull(module);
      // If the provider gave null, this throws NullPointerException naming "context" before the
      // Firebase call is reached.
      Intrinsics.checkNotNullParameter(context, "context");
      // getInstance returns one shared instance per process.
      FirebaseAnalytics instance = FirebaseAnalytics.getInstance(context);
      // Checks the value the platform returns, so a null result throws here instead of reaching
      // callers.
      Intrinsics.checkNotNullExpressionValue(instance, "FirebaseAnalytics.getInstance(context)");
      return instance;
   }
}
