package app.api;

import java.util.Objects;

import t.p.c.j;

import x.a0;

public final class SubscriptionApiFactory implements s.a.a {
   public final EmptyModel module;
   public final s.a.a<a0> retrofitProvider;

   public SubscriptionApiFactory(EmptyModel module, s.a.a<a0> retrofitProvider) {
      this.module = module;
      this.retrofitProvider = retrofitProvider;
   }

   @Override
   public Object get() {
      EmptyModel module = this.module;
      a0 retrofit = this.retrofitProvider.get();
      Objects.requireNonNull(module);
      j.f(retrofit, "retrofit");
      // Creates SubscriptionApi from the injected instance, so its base path is decided by the
      // provider feeding retrofitProvider.
      Object api = retrofit.b(SubscriptionApi.class);
      j.b(api, "retrofit.create(SubscriptionApi::class.java)");
      return (SubscriptionApi) api;
   }
}
