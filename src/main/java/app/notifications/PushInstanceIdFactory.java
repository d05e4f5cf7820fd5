package app.notifications;

import b.f.d.r.u_2;

import com.google.firebase.iid.FirebaseInstanceId;

public final class PushInstanceIdFactory implements s.a.a {
  public final NotificationConstants module;

  public PushInstanceIdFactory(NotificationConstants module) {
    this.module = module;
  }

  /**
   * Each call asks FirebaseInstanceId.getInstance for the instance tied to b.f.d.g.b(); nothing is
   * cached here.
   */
  public static FirebaseInstanceId provideInstanceId(NotificationConstants module) {
    u_2 ignored = FirebaseInstanceId.j;
    FirebaseInstanceId firebaseInstanceId = FirebaseInstanceId.getInstance(b.f.d.g.b());
    return firebaseInstanceId;
  }

  @Override
  public Object get() {
    return provideInstanceId(module);
  }

}
