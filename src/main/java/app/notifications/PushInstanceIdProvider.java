package app.notifications;

import com.google.firebase.iid.FirebaseInstanceId;

public final class PushInstanceIdProvider implements s.a.a  {
  public final s.a.a<FirebaseInstanceId> instanceIdFactory;

  public PushInstanceIdProvider(s.a.a<FirebaseInstanceId> instanceIdFactory) {
    this.instanceIdFactory = instanceIdFactory;
  }

  /**
   * Every call wraps the FirebaseInstanceId from instanceIdFactory in a new PushTokenSource.
   */
  @Override
  public Object get() {
    s.a.a<FirebaseInstanceId> instanceIdFactory = this.instanceIdFactory;
    PushTokenSource pushInstanceId = new PushTokenSource(instanceIdFactory.get());
    return pushInstanceId;
  }
}
