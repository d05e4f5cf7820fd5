/*
 * Turns a Retrofit instance into a SubscriptionApi, using the same steps and the same
 * ApiServiceModule type as ApiServiceFactory. Fed from SubscriptionsRetrofitFactory, the interface
 * resolves its paths under the subscriptions base URL.
 */
package app.api;

import javax.inject.Provider;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Retrofit;

public final class SubscriptionApiProvider implements Provider {
   public final ApiServiceModule module;
   public final Provider<Retrofit> retrofitProvider;

   public SubscriptionApiProvider(ApiServiceModule module, Provider<Retrofit> retrofitProvider) {
      this.module = module;
      this.retrofitProvider = retrofitProvider;
   }

   @Override
   public Object get() {
      ApiServiceModule module = this.module;
      // The provider is called before either null check. A null module therefore fails only after
      // a Retrofit instance has been obtained.
      Retrofit retrofit = this.retrofitProvider.get();
      Objects.requireNonNull(module);
      Intrinsics.checkParameterIsNotNull(retrofit, "retrofit");
      // Creates SubscriptionApi from the injected instance, so its base path is decided by the
      // provider feeding retrofitProvider.
      Object api = retrofit.create(SubscriptionApi.class);
      Intrinsics.checkExpressionValueIsNotNull(api, "retrofit.create(SubscriptionApi::class.java)");
      return (SubscriptionApi) api;
   }
}
