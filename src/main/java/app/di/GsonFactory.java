package app.di;

import app.core.AppProviders;

import b.f.e.k;
import b.f.e.l;

import java.util.Objects;

import t.p.c.j;

public final class GsonFactory implements s.a.a {
   public final ApplicationModule module;
   public final s.a.a<AppProviders> coreProvider;

   public GsonFactory(ApplicationModule module, s.a.a<AppProviders> coreProvider) {
      this.module = module;
      this.coreProvider = coreProvider;
   }

   @Override
   public Object get() {
      ApplicationModule module = this.module;
      AppProviders core = this.coreProvider.get();
      Objects.requireNonNull(module);
      j.f(core, "core");
      // Starts from the core's shared value and registers one extra type adapter; the result is
      // built fresh on each call.
      k value = (k) core.getGson().getValue();
      Objects.requireNonNull(value);
      l builder = new l(value);
      builder.b(w.e.a.m_2.class, new w.a.a.a());
      k gson = builder.a();
      j.b(gson, "ThreeTenGsonAdapter\n    \u2026())\n            .create()");
      return gson;
   }
}
