package app.notifications;

import x.a0;

public final class PushApiProvider implements s.a.a  {
  public final NotificationConstants module;

  public final s.a.a<a0> retrofitFactory;

  public PushApiProvider(NotificationConstants module,
      s.a.a<a0> retrofitFactory) {
    this.module = module;
    this.retrofitFactory = retrofitFactory;
  }

  /**
   * A retrofit instance is requested from retrofitFactory on every call, then passed to the static
   * method.
   */
  @Override
  public Object get() {
    return provideRegistrationApi(module, retrofitFactory.get());
  }
  public static PushRegistrationApi provideRegistrationApi(NotificationConstants module,
      a0 retrofit) {
    // The cast throws ClassCastException if retrofit.b returns anything that is not a
    // PushRegistrationApi.
    PushRegistrationApi pushRegistrationApi = (PushRegistrationApi) retrofit.b(PushRegistrationApi.class);
    return pushRegistrationApi;
  }
}
