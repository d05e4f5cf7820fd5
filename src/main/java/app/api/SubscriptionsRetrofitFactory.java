/*
 * Derives a Retrofit instance for the ride-subscriptions service from the injected one. newBuilder
 * copies the source's client, converters and adapters, so only the base URL differs, and the
 * source instance is left unchanged. Every get() builds a new instance.
 */
package app.api;

import javax.inject.Provider;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Retrofit;

public final class SubscriptionsRetrofitFactory implements Provider {
   public final ApiServiceModule module;
   public final Provider<Retrofit> retrofitProvider;

   public SubscriptionsRetrofitFactory(ApiServiceModule module, Provider<Retrofit> retrofitProvider) {
      this.module = module;
      this.retrofitProvider = retrofitProvider;
   }

   @Override
   public Object get() {
      ApiServiceModule module = this.module;
      // Resolved before the module check, as in the other providers of this package.
      Retrofit retrofit = this.retrofitProvider.get();
      Objects.requireNonNull(module);
      Intrinsics.checkParameterIsNotNull(retrofit, "retrofit");
      // Derives a new instance from the injected one with the ride-subscriptions-service v1 base
      // path, so calls go there instead of app-service.
      Retrofit.Builder builder = retrofit.newBuilder();
      // Retrofit rejects a base URL that does not end in '/'. This one ends in '/', so relative
      // endpoint paths resolve under api/v1/.
      builder.baseUrl("https://api.backend.example/ride-subscriptions-service/api/v1/");
      Retrofit result = builder.build();
      Intrinsics.checkExpressionValueIsNotNull(result, "retrofit.newBuilder()\n  \u2026\n                .build()");
      return result;
   }
}
