package app.addbike;

import java.util.Objects;

import retrofit2.Retrofit;

public final class BikeRegistrationApiProvider implements s.a.a {
  public final AddBikeEmptyHolder module;

  public final s.a.a<Retrofit> retrofitProvider;

  public BikeRegistrationApiProvider(AddBikeEmptyHolder module,
                                     s.a.a<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public Object get() {
    Retrofit retrofit = retrofitProvider.get();
    // The module is only null-checked. A null module throws NullPointerException after
    // retrofitProvider.get() has already run.
    Objects.requireNonNull(module);
    return retrofit.create(BikeApi.class);
  }
}
