/*
 * Provides the core AppProviders object from a Koin application that is started on demand. get()
 * takes the context and SupportedTranslations from its providers. If CoreKoinStatus shows core is
 * not yet running, it starts core Koin with them and stores it in app.di2.KoinHolder. It then
 * resolves AppProviders from that holder. The flag is shared with AuthFactory, so if that factory
 * ran first, its core config is the one in use and the config injected here is ignored.
 */
package app.di;

import javax.inject.Provider;

import android.content.Context;

import app.core.AppProviders;
import app.core.ContextModuleInitializer;
import app.core.CoreKoinStatus;
import app.core.SupportedTranslations;
import org.koin.core.KoinApplication;
import org.koin.dsl.KoinApplicationKt;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class CoreComponentFactory implements Provider {
   public final CoreModule module;
   public final Provider<Context> contextProvider;
   public final Provider<SupportedTranslations> coreConfigProvider;

   public CoreComponentFactory(CoreModule module, Provider<Context> contextProvider, Provider<SupportedTranslations> coreConfigProvider) {
      this.module = module;
      this.contextProvider = contextProvider;
      this.coreConfigProvider = coreConfigProvider;
   }

   @Override
   public Object get() {
      CoreModule module = this.module;
      Context context = this.contextProvider.get();
      SupportedTranslations coreConfig = this.coreConfigProvider.get();
      Objects.requireNonNull(module);
      Intrinsics.checkParameterIsNotNull(context, "context");
      Intrinsics.checkParameterIsNotNull(coreConfig, "coreConfig");
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(coreConfig, "coreConfig");
      // The core Koin application is started only once
      if (!CoreKoinStatus.initialized) {
         Intrinsics.checkNotNullParameter(context, "context");
         Intrinsics.checkNotNullParameter(coreConfig, "coreConfig");
         KoinApplication coreApplication = KoinApplicationKt.koinApplication(new ContextModuleInitializer(context, coreConfig));
         Intrinsics.checkNotNullParameter(coreApplication, "<set-?>");
         app.di2.KoinHolder.koinApplication = coreApplication;
         CoreKoinStatus.initialized = true;
      }
      // Reads the holder, not a local variable, so later calls that skip startup still reach the
      // same application.
      KoinApplication koinApplication = app.di2.KoinHolder.koinApplication;
      // throwUninitializedPropertyAccessException always throws, so the throw null after it is
      // never reached.
      if (koinApplication == null) {
         Intrinsics.throwUninitializedPropertyAccessException("koinApplication");
         throw null;
      }
      AppProviders core = (AppProviders) koinApplication.getKoin().get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(AppProviders.class), null, null);
      // A null from Koin becomes a NullPointerException with this message instead of being
      // injected.
      Objects.requireNonNull(core, "Cannot return null from a non-@Nullable @Provides method");
      return core;
   }
}
