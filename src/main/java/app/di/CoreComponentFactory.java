package app.di;

import android.content.Context;

import app.core.AppProviders;
import app.core.ContextModuleInitializer;
import app.core.DebugFlags;
import app.core.SupportedTranslations;
import app.core.context.CoreKoinContext;
import app.util.Utils;

import java.util.Objects;

import t.p.c.j;

public final class CoreComponentFactory implements s.a.a {
   public final CoreModule module;
   public final s.a.a<Context> contextProvider;
   public final s.a.a<SupportedTranslations> coreConfigProvider;

   public CoreComponentFactory(CoreModule module, s.a.a<Context> contextProvider, s.a.a<SupportedTranslations> coreConfigProvider) {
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
      j.f(context, "context");
      j.f(coreConfig, "coreConfig");
      j.e(context, "context");
      j.e(coreConfig, "coreConfig");
      // The core Koin application is started only once
      if (!DebugFlags.initialized) {
         j.e(context, "context");
         j.e(coreConfig, "coreConfig");
         w.c.b.d coreApplication = Utils.createKoinApplication(new ContextModuleInitializer(context, coreConfig));
         j.e(coreApplication, "<set-?>");
         CoreKoinContext.koinApplication = coreApplication;
         // The flag is set only after the application is stored, so a failed creation is retried
         // on the next call.
         DebugFlags.initialized = true;
      }
      w.c.b.d koinApplication = CoreKoinContext.koinApplication;
      // Reached only if the flag was set without an application stored; this branch never returns
      // normally.
      if (koinApplication == null) {
         j.k("koinApplication");
         throw null;
      }
      AppProviders core = (AppProviders) koinApplication.a.a.c().a(t.p.c.s_2.a(AppProviders.class), null, null);
      // A null lookup result throws here with this message.
      Objects.requireNonNull(core, "Cannot return null from a non-@Nullable @Provides method");
      return core;
   }
}
