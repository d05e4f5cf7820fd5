package app.notifications;

import com.google.firebase.iid.FirebaseInstanceId;
import javax.inject.Provider;

public final class PushInstanceIdFactory implements Provider {
  public final PushModule module;

  public PushInstanceIdFactory(PushModule module) {
    this.module = module;
  }

  /**
   * Each call asks FirebaseInstanceId.getInstance for the default FirebaseApp's instance; nothing
   * is cached here.
   */
  public static FirebaseInstanceId provideInstanceId(PushModule module) {
    FirebaseInstanceId firebaseInstanceId = FirebaseInstanceId.getInstance();
    return firebaseInstanceId;
  }

  @Override
  public Object get() {
    return provideInstanceId(module);
  }

}
