/*
 * Provider that yields AddBikePreferences built around the SharedPreferences from its one stored
 * provider. The preferences are resolved on each get(), not at construction.
 */
package app.gear.addbike;

import app.addbike.*;

import javax.inject.Provider;

import android.content.SharedPreferences;

public final class SerialNumberActionProcessorFactory implements Provider<AddBikePreferences> {
  public final Provider<SharedPreferences> prefsProvider;

  public SerialNumberActionProcessorFactory(Provider<SharedPreferences> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  @Override
  public AddBikePreferences get() {
    // Each call wraps the preferences returned by get() in a new object.
    return new AddBikePreferences(prefsProvider.get());
  }
}
