package app.api;

import java.util.Objects;

import t.p.c.j;

import x.a0;

public final class LanleRenApiFactory implements s.a.a {
   public final EmptyModel module;
   public final s.a.a<a0> retrofitProvider;

   public LanleRenApiFactory(EmptyModel module, s.a.a<a0> retrofitProvider) {
      this.module = module;
      this.retrofitProvider = retrofitProvider;
   }

   @Override
   public Object get() {
      EmptyModel module = this.module;
      a0 retrofit = this.retrofitProvider.get();
      Objects.requireNonNull(module);
      j.f(retrofit, "retrofit");
      // Creates ApiService from the injected instance, so the base path comes from whichever
      // provider feeds retrofitProvider.
      Object api = retrofit.b(ApiService.class);
      j.b(api, "retrofit.create(LanleRenEndPointsApi::class.java)");
      return (ApiService) api;
   }
}
