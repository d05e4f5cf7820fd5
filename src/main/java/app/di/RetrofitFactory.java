package app.di;

import app.security.AuthComponent;

import b.f.e.k;

import java.util.Objects;

import t.p.c.j;

import x.a0;

public final class RetrofitFactory implements s.a.a {
   public final ApplicationModule module;
   public final s.a.a<k> gsonProvider;
   public final s.a.a<AuthComponent> authProvider;

   public RetrofitFactory(ApplicationModule module, s.a.a<k> gsonProvider, s.a.a<AuthComponent> authProvider) {
      this.module = module;
      this.gsonProvider = gsonProvider;
      this.authProvider = authProvider;
   }

   /**
    * Static so it can run without a factory instance; it starts from the auth component's base
    * value.
    */
   public static a0 provideRetrofit(ApplicationModule module, k gson, AuthComponent auth) {
      Objects.requireNonNull(module);
      j.f(gson, "gson");
      j.f(auth, "auth");
      a0 value = (a0) auth.getRetrofitBase().getValue();
      Objects.requireNonNull(value);
      a0.b_2 builder = new a0.b_2(value);
      x.g0.a.a converterFactory = new x.g0.a.a(gson);
      // The converter built from the supplied gson is appended to the builder's d list before
      // building.
      builder.d.add(converterFactory);
      // Same app-service v1 base path that LanleRenBaseUrlFactory sets.
      builder.a("https://api.backend.example/app-service/api/v1/");
      a0 retrofit = builder.b();
      j.b(retrofit, "auth.retrofitBase.value.\u2026ASE_URL)\n        .build()");
      return retrofit;
   }

   @Override
   public Object get() {
      return provideRetrofit(this.module, this.gsonProvider.get(), this.authProvider.get());
   }
}
