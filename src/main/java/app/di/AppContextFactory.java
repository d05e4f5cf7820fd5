package app.di;

import android.app.Application;
import android.content.Context;

import com.dorsavia.lanleren.android.App;

import java.util.Objects;

import t.p.c.j;

public final class AppContextFactory implements s.a.a {
   public final ApplicationModule module;
   public final s.a.a<App> appProvider;

   public AppContextFactory(ApplicationModule module, s.a.a<App> appProvider) {
      this.module = module;
      this.appProvider = appProvider;
   }

   @Override
   public Object get() {
      ApplicationModule module = this.module;
      Application application = this.appProvider.get();
      Objects.requireNonNull(module);
      j.f(application, "application");
      // Returns the application's base context rather than the App, so consumers of this Context
      // never receive the App itself.
      Context baseContext = application.getBaseContext();
      j.b(baseContext, "application.baseContext");
      return baseContext;
   }
}
