/*
 * Provides the app's main Retrofit. provideRetrofit starts from the auth component's base
 * Retrofit, adds a converter built from the injected Gson, and sets the app-service v1 base URL.
 * get() only resolves the Gson and AuthComponent providers and passes them in, so each call builds
 * a new Retrofit.
 */
package app.di;

import javax.inject.Provider;

import app.security.AuthComponent;

import com.google.gson.Gson;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class RetrofitFactory implements Provider {
   public final ApplicationModule module;
   public final Provider<Gson> gsonProvider;
   public final Provider<AuthComponent> authProvider;

   public RetrofitFactory(ApplicationModule module, Provider<Gson> gsonProvider, Provider<AuthComponent> authProvider) {
      this.module = module;
      this.gsonProvider = gsonProvider;
      this.authProvider = authProvider;
   }

   /**
    * Static so it can be called with arguments that are already resolved. A null module or base
    * throws NullPointerException, and a null gson or auth throws from the Kotlin checks.
    */
   public static Retrofit provideRetrofit(ApplicationModule module, Gson gson, AuthComponent auth) {
      Objects.requireNonNull(module);
      Intrinsics.checkParameterIsNotNull(gson, "gson");
      Intrinsics.checkParameterIsNotNull(auth, "auth");
      // The auth base's configuration carries over through newBuilder, and the base instance
      // itself is not modified.
      Retrofit value = (Retrofit) auth.retrofitBase().getValue();
      Objects.requireNonNull(value);
      Retrofit.Builder builder = value.newBuilder();
      GsonConverterFactory converterFactory = GsonConverterFactory.create(gson);
      // The converter built from the supplied gson is appended after the base's converters before
      // building.
      builder.addConverterFactory(converterFactory);
      // Same app-service v1 base path that LanleRenApiFactory sets.
      builder.baseUrl("https://api.backend.example/app-service/api/v1/");
      Retrofit retrofit = builder.build();
      Intrinsics.checkExpressionValueIsNotNull(retrofit, "auth.retrofitBase.value.\u2026ASE_URL)\n        .build()");
      return retrofit;
   }

   @Override
   public Object get() {
      return provideRetrofit(this.module, this.gsonProvider.get(), this.authProvider.get());
   }
}
