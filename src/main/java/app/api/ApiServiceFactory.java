/*
 * Creates the ApiService Retrofit interface. get() takes the Retrofit instance, checks the module
 * and the instance for null, and asks Retrofit for an implementation of the interface. The cast
 * result is returned as Object.
 */
package app.api;

import javax.inject.Provider;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Retrofit;

public final class ApiServiceFactory implements Provider {
   public final ApiServiceModule module;
   public final Provider<Retrofit> retrofitProvider;

   public ApiServiceFactory(ApiServiceModule module, Provider<Retrofit> retrofitProvider) {
      this.module = module;
      this.retrofitProvider = retrofitProvider;
   }

   @Override
   public Object get() {
      ApiServiceModule module = this.module;
      // The Retrofit instance is resolved before the module check, so a null module still costs
      // one provider call.
      Retrofit retrofit = this.retrofitProvider.get();
      Objects.requireNonNull(module);
      // A null Retrofit fails here, naming "retrofit", before create is called.
      Intrinsics.checkParameterIsNotNull(retrofit, "retrofit");
      // Creates ApiService from the injected instance, so the base path comes from whichever
      // provider feeds retrofitProvider.
      Object api = retrofit.create(ApiService.class);
      Intrinsics.checkExpressionValueIsNotNull(api, "retrofit.create(LanleRenEndPointsApi::class.java)");
      return (ApiService) api;
   }
}
