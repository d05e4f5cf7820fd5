package app.di;

import android.content.Context;

import app.core.ContextModuleInitializer;
import app.core.DebugFlags;
import app.core.SupportedTranslations;
import app.core.context.CoreKoinContext;
import app.security.AppModule;
import app.security.AuthComponent;
import app.security.AuthConfig;
import app.security.StartupFlags;
import app.security.context.AuthKoinContext;
import app.security.koin.AuthKoin;
import app.util.Utils;

import java.util.Objects;

import t.p.c.j;

public final class AuthFactory implements s.a.a {
   public final AuthModule module;
   public final s.a.a<Context> contextProvider;
   public final s.a.a<AuthConfig> authConfigProvider;

   public AuthFactory(AuthModule module, s.a.a<Context> contextProvider, s.a.a<AuthConfig> authConfigProvider) {
      this.module = module;
      this.contextProvider = contextProvider;
      this.authConfigProvider = authConfigProvider;
   }

   /**
    * Starts the core and auth Koin applications on first use, then looks up AuthComponent from the
    * auth one.
    */
   public static AuthComponent provideAuth(AuthModule module, Context context, AuthConfig authConfig) {
      Objects.requireNonNull(module);
      j.f(context, "context");
      j.f(authConfig, "authConfig");
      j.e(context, "context");
      j.e(authConfig, "authConfig");
      // The auth Koin application, and the core one it relies on, are started only once
      if (!StartupFlags.initialized) {
         SupportedTranslations coreConfig = authConfig.coreConfig;
         j.e(context, "context");
         j.e(coreConfig, "coreConfig");
         // Shares DebugFlags with CoreComponentFactory, so whichever runs first starts core and
         // the other skips it.
         if (!DebugFlags.initialized) {
            j.e(context, "context");
            j.e(coreConfig, "coreConfig");
            w.c.b.d coreApplication = Utils.createKoinApplication(new ContextModuleInitializer(context, coreConfig));
            j.e(coreApplication, "<set-?>");
            CoreKoinContext.koinApplication = coreApplication;
            DebugFlags.initialized = true;
         }
         j.e(context, "context");
         j.e(authConfig, "authConfig");
         w.c.b.d authApplication = Utils.createKoinApplication(new AppModule(context, authConfig));
         j.e(authApplication, "<set-?>");
         AuthKoinContext.koinApplication = authApplication;
         // Set last, so if creating either application throws, auth stays uninitialized and the
         // next call tries again.
         StartupFlags.initialized = true;
      }
      AuthComponent auth = (AuthComponent) AuthKoin.getKoin().a.c().a(t.p.c.s_2.a(AuthComponent.class), null, null);
      // A null lookup result throws NullPointerException with this message instead of being
      // returned.
      Objects.requireNonNull(auth, "Cannot return null from a non-@Nullable @Provides method");
      return auth;
   }

   @Override
   public Object get() {
      return provideAuth(this.module, this.contextProvider.get(), this.authConfigProvider.get());
   }
}
