/*
 * Supplies a Retrofit for the API layer. Each get() takes the shared Retrofit from the injected
 * provider and returns a new instance with the app-service v1 base URL set. The module is only
 * null-checked and is not otherwise used.
 */
package app.api;

import javax.inject.Provider;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Retrofit;

public final class LanleRenApiFactory implements Provider {
   public final ApiServiceModule module;
   public final Provider<Retrofit> retrofitProvider;

   public LanleRenApiFactory(ApiServiceModule module, Provider<Retrofit> retrofitProvider) {
      this.module = module;
      this.retrofitProvider = retrofitProvider;
   }

   @Override
   public Object get() {
      ApiServiceModule module = this.module;
      Retrofit retrofit = this.retrofitProvider.get();
      Objects.requireNonNull(module);
      Intrinsics.checkParameterIsNotNull(retrofit, "retrofit");
      // newBuilder copies the injected client's setup, so the change of base URL touches only the
      // returned instance.
      Retrofit.Builder builder = retrofit.newBuilder();
      builder.baseUrl("https://api.backend.example/app-service/api/v1/");
      Retrofit result = builder.build();
      Intrinsics.checkExpressionValueIsNotNull(result, "retrofit.newBuilder()\n  \u2026\n                .build()");
      return result;
   }
}
