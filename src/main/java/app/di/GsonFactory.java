/*
 * Supplies a Gson by taking the Gson held by the core AppProviders and returning a copy made
 * through newBuilder. The result has the core's settings in an instance of its own.
 */
package app.di;

import javax.inject.Provider;

import app.core.AppProviders;

import com.google.gson.Gson;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class GsonFactory implements Provider {
   public final ApplicationModule module;
   public final Provider<AppProviders> coreProvider;

   public GsonFactory(ApplicationModule module, Provider<AppProviders> coreProvider) {
      this.module = module;
      this.coreProvider = coreProvider;
   }

   @Override
   public Object get() {
      ApplicationModule module = this.module;
      AppProviders core = this.coreProvider.get();
      Objects.requireNonNull(module);
      Intrinsics.checkParameterIsNotNull(core, "core");
      // Starts from the core's shared value; the result is built fresh on each call.
      Gson value = (Gson) core.getGson().getValue();
      Objects.requireNonNull(value);
      // newBuilder copies the shared Gson's configuration, so anything built on this copy leaves
      // the core instance unchanged.
      Gson gson = value.newBuilder().create();
      Intrinsics.checkExpressionValueIsNotNull(gson, "core.gson.value.newBuilder().create()");
      return gson;
   }
}
