/*
 * Provides the AuthComponent by looking it up in Koin, starting the needed Koin applications first
 * if this is the first request. The static provideAuth does the work, and get() only feeds it the
 * context and auth config from its providers. Two global flags decide what gets started:
 * StartupFlags for auth and CoreKoinStatus for core. On the first call, core Koin is started from
 * the auth config's core config unless it is already running, and then auth Koin is created and
 * stored in its holder. Later calls skip both steps and only do the lookup.
 */
package app.di;

import javax.inject.Provider;

import android.content.Context;

import app.core.ContextModuleInitializer;
import app.core.CoreKoinStatus;
import app.core.SupportedTranslations;
import app.security.AppModule;
import app.security.AuthComponent;
import app.security.AuthConfig;
import app.security.StartupFlags;
import app.util.ext.AppExtensionsKtKt;

import org.koin.core.KoinApplication;
import org.koin.dsl.KoinApplicationKt;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class AuthFactory implements Provider {
   public final AuthModule module;
   public final Provider<Context> contextProvider;
   public final Provider<AuthConfig> authConfigProvider;

   public AuthFactory(AuthModule module, Provider<Context> contextProvider, Provider<AuthConfig> authConfigProvider) {
      this.module = module;
      this.contextProvider = contextProvider;
      this.authConfigProvider = authConfigProvider;
   }

   /**
    * Static so it can be called with arguments that are already resolved. A null module throws
    * NullPointerException, and a null context or authConfig throws from the Kotlin parameter
    * checks.
    */
   public static AuthComponent provideAuth(AuthModule module, Context context, AuthConfig authConfig) {
      Objects.requireNonNull(module);
      Intrinsics.checkParameterIsNotNull(context, "context");
      Intrinsics.checkParameterIsNotNull(authConfig, "authConfig");
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(authConfig, "authConfig");
      // The auth Koin application, and the core one it relies on, are started only once
      if (!StartupFlags.initialized) {
         // Core is configured here from the auth config's core config, not from an injected
         // SupportedTranslations. Whichever of this method and CoreComponentFactory runs first
         // therefore chooses the core config.
         SupportedTranslations coreConfig = authConfig.getCoreConfig();
         Intrinsics.checkNotNullParameter(context, "context");
         Intrinsics.checkNotNullParameter(coreConfig, "coreConfig");
         // Shares CoreKoinStatus with CoreComponentFactory, so whichever runs first starts core and
         // the other skips it.
         if (!CoreKoinStatus.initialized) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(coreConfig, "coreConfig");
            KoinApplication coreApplication = KoinApplicationKt.koinApplication(new ContextModuleInitializer(context, coreConfig));
            Intrinsics.checkNotNullParameter(coreApplication, "<set-?>");
            app.di2.KoinHolder.koinApplication = coreApplication;
            CoreKoinStatus.initialized = true;
         }
         Intrinsics.checkNotNullParameter(context, "context");
         Intrinsics.checkNotNullParameter(authConfig, "authConfig");
         KoinApplication authApplication = KoinApplicationKt.koinApplication(new AppModule(context, authConfig));
         Intrinsics.checkNotNullParameter(authApplication, "<set-?>");
         app.auth.di.KoinHolder.koinApplication = authApplication;
         StartupFlags.initialized = true;
      }
      // Runs on every call, including the first, so each call returns whatever AuthComponent Koin
      // resolves at that moment.
      AuthComponent auth = (AuthComponent) AppExtensionsKtKt.getKoin().get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(AuthComponent.class), null, null);
      // A null from Koin becomes a NullPointerException with this message instead of being
      // injected.
      Objects.requireNonNull(auth, "Cannot return null from a non-@Nullable @Provides method");
      return auth;
   }

   @Override
   public Object get() {
      return provideAuth(this.module, this.contextProvider.get(), this.authConfigProvider.get());
   }
}
