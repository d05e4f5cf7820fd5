package app.addbike;

import android.content.SharedPreferences;

public final class AddBikeStoreProvider implements s.a.a {
  public final s.a.a<SharedPreferences> prefsProvider;

  public AddBikeStoreProvider(s.a.a<SharedPreferences> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  @Override
  public Object get() {
    // Each call wraps the preferences returned by get() in a new object.
    return new AddBikePreferences(prefsProvider.get());
  }
}
