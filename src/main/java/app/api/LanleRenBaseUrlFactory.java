package app.api;

import java.util.Objects;

import t.p.c.j;

import x.a0;

public final class LanleRenBaseUrlFactory implements s.a.a {
   public final EmptyModel module;
   public final s.a.a<a0> retrofitProvider;

   public LanleRenBaseUrlFactory(EmptyModel module, s.a.a<a0> retrofitProvider) {
      this.module = module;
      this.retrofitProvider = retrofitProvider;
   }

   @Override
   public Object get() {
      EmptyModel module = this.module;
      a0 retrofit = this.retrofitProvider.get();
      Objects.requireNonNull(module);
      j.f(retrofit, "retrofit");
      // Derives a new instance from the injected one with the app-service v1 base path, the same
      // path RetrofitFactory sets.
      a0.b_2 builder = new a0.b_2(retrofit);
      builder.a("https://api.backend.example/app-service/api/v1/");
      a0 result = builder.b();
      j.b(result, "retrofit.newBuilder()\n  \u2026\n                .build()");
      return result;
   }
}
