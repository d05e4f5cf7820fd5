/*
 * Supplies a PushRegistrationApi by taking a Retrofit instance from the injected provider and
 * having Retrofit build an implementation of that interface.
 */
package app.notifications;

import javax.inject.Provider;
import retrofit2.Retrofit;

public final class PushApiProvider implements Provider  {
  public final PushModule module;

  public final Provider<Retrofit> retrofitFactory;

  public PushApiProvider(PushModule module,
      Provider<Retrofit> retrofitFactory) {
    this.module = module;
    this.retrofitFactory = retrofitFactory;
  }

  @Override
  public Object get() {
    // Fetches a Retrofit from the provider and creates a new API object on every get() call;
    // nothing is cached here.
    return provideRegistrationApi(module, retrofitFactory.get());
  }
  public static PushRegistrationApi provideRegistrationApi(PushModule module,
      Retrofit retrofit) {
    PushRegistrationApi pushRegistrationApi = retrofit.create(PushRegistrationApi.class);
    return pushRegistrationApi;
  }
}
