/*
 * Provider that yields the add-bike SharedPreferences from the injected Context. The module holder
 * is only null-checked, and every call requests the same named file.
 */
package app.gear.addbike;

import app.addbike.*;

import javax.inject.Provider;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Objects;

public final class SerialNumberValidatorFactory implements Provider<SharedPreferences> {
  public final AddBikeEmptyMarker module;

  public final Provider<Context> contextProvider;

  public SerialNumberValidatorFactory(AddBikeEmptyMarker module,
                                   Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    Context context = contextProvider.get();
    // This check runs after contextProvider.get(), so a null module fails only once the Context
    // has been resolved.
    Objects.requireNonNull(module);
    // Mode 0 is Context.MODE_PRIVATE. Renaming this file name drops access to values already
    // stored under it.
    SharedPreferences sharedPreferences = context.getSharedPreferences("ADD_A_BIKE_PREFS", Context.MODE_PRIVATE);
    return sharedPreferences;
  }
}
