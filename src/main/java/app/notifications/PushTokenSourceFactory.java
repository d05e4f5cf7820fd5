/*
 * Supplies PushTokenSource objects, each built around a FirebaseInstanceId taken from the injected
 * provider. The raw Provider type makes get return Object, so callers cast it to PushTokenSource.
 */
package app.notifications;

import com.google.firebase.iid.FirebaseInstanceId;
import javax.inject.Provider;

public final class PushTokenSourceFactory implements Provider {
  public final Provider<FirebaseInstanceId> instanceIdFactory;

  public PushTokenSourceFactory(Provider<FirebaseInstanceId> instanceIdFactory) {
    this.instanceIdFactory = instanceIdFactory;
  }

  /**
   * Every call wraps the FirebaseInstanceId from instanceIdFactory in a new PushTokenSource.
   */
  @Override
  public Object get() {
    Provider<FirebaseInstanceId> instanceIdFactory = this.instanceIdFactory;
    PushTokenSource pushTokenSource = new PushTokenSource(instanceIdFactory.get());
    return pushTokenSource;
  }
}
