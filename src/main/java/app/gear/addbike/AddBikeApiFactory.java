/*
 * Provider that derives a second Retrofit from the injected one. It checks that the module holder
 * is present, then rebuilds the Retrofit with a different base URL.
 */
package app.gear.addbike;

import app.addbike.*;

import javax.inject.Provider;

import java.util.Objects;

import retrofit2.Retrofit;

public final class AddBikeApiFactory implements Provider<Retrofit> {
  public final AddBikeEmptyHolder module;

  public final Provider<Retrofit> retrofitProvider;

  public AddBikeApiFactory(AddBikeEmptyHolder module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public Retrofit get() {
    // newBuilder() copies the shared instance's setup. A new Retrofit is built per call, and the
    // shared one is left as is.
    Retrofit retrofit = retrofitProvider.get();
    // This check runs after retrofitProvider.get(), so a null module throws only once the Retrofit
    // has already been resolved.
    Objects.requireNonNull(module);
    // Same Retrofit setup, pointed at the bike service.
    return retrofit.newBuilder()
        .baseUrl("https://api.example/bike-service/v2/")
        .build();
  }
}
