package app.addbike;

import java.util.Objects;

import retrofit2.Retrofit;

public final class RetrofitProvider implements s.a.a {
  public final AddBikeEmptyHolder module;

  public final s.a.a<Retrofit> retrofitProvider;

  public RetrofitProvider(AddBikeEmptyHolder module, s.a.a<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public Object get() {
    // newBuilder() copies the shared instance's setup. A new Retrofit is built per call, and the
    // shared one is left as is.
    Retrofit retrofit = retrofitProvider.get();
    Objects.requireNonNull(module);
    // Same Retrofit setup, pointed at the bike service.
    return retrofit.newBuilder()
        .baseUrl("https://api.example/bike-service/v2/")
        .build();
  }
}
