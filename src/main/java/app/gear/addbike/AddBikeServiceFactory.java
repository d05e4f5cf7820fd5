/*
 * Provider that turns the injected Retrofit into a BikeApi implementation through Retrofit.create.
 * The module holder is null-checked first and is not otherwise read.
 */
package app.gear.addbike;

import app.addbike.*;

import javax.inject.Provider;

import java.util.Objects;

import retrofit2.Retrofit;

public final class AddBikeServiceFactory implements Provider<BikeApi> {
  public final AddBikeEmptyHolder module;

  public final Provider<Retrofit> retrofitProvider;

  public AddBikeServiceFactory(AddBikeEmptyHolder module,
                                     Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public BikeApi get() {
    Retrofit retrofit = retrofitProvider.get();
    // The module is only null-checked. A null module throws NullPointerException after
    // retrofitProvider.get() has already run.
    Objects.requireNonNull(module);
    // Each call returns a new BikeApi implementation, backed by whatever Retrofit the provider
    // just returned.
    return retrofit.create(BikeApi.class);
  }
}
