/*
 * Supplies an Android Context for injection. Each get() takes the App from its provider and
 * returns that application's base context, not the Application object itself. The module is only
 * null-checked.
 */
package app.di;

import javax.inject.Provider;

import android.app.Application;
import android.content.Context;

import com.dorsavia.lanleren.android.App;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class AppContextFactory implements Provider {
   public final ApplicationModule module;
   public final Provider<App> appProvider;

   public AppContextFactory(ApplicationModule module, Provider<App> appProvider) {
      this.module = module;
      this.appProvider = appProvider;
   }

   @Override
   public Object get() {
      ApplicationModule module = this.module;
      Application application = this.appProvider.get();
      Objects.requireNonNull(module);
      Intrinsics.checkParameterIsNotNull(application, "application");
      // If getBaseContext returns null, the check below throws IllegalStateException rather than
      // injecting null.
      Context baseContext = application.getBaseContext();
      Intrinsics.checkExpressionValueIsNotNull(baseContext, "application.baseContext");
      return baseContext;
   }
}
