/*
 * Provider that assembles a SerialNumberActionProcessor. The bike registration repository and
 * AddBikePreferences go to its constructor, and the event listener and storage helper are assigned
 * to public fields afterwards. All four providers are stored at construction and resolved in get()
 * in field order.
 */
package app.gear.addbike;

import app.addbike.*;

import javax.inject.Provider;

import app.lanleren.store.StorageHelper;
import arch.event.EventListener;

public final class SerialNumberValidationViewModelFactory implements Provider {
  /**
   * Supplies the BikeRegistrationRepository that is passed as the processor's first constructor
   * argument.
   */
  public final Provider<BikeRegistrationRepository> viewModelProvider;

  public final Provider<AddBikePreferences> addBikePreferencesProvider;

  public final Provider<EventListener> clientProvider;

  public final Provider<StorageHelper> storageHelperProvider;

  public SerialNumberValidationViewModelFactory(Provider<BikeRegistrationRepository> viewModelProvider,
                                 Provider<AddBikePreferences> addBikePreferencesProvider,
                                 Provider<EventListener> clientProvider,
                                 Provider<StorageHelper> storageHelperProvider) {
    this.viewModelProvider = viewModelProvider;
    this.addBikePreferencesProvider = addBikePreferencesProvider;
    this.clientProvider = clientProvider;
    this.storageHelperProvider = storageHelperProvider;
  }

  @Override
  public Object get() {
    // Only two values go through the constructor. The other two are set on fields below.
    SerialNumberActionProcessor instance =
    new SerialNumberActionProcessor(viewModelProvider.get(), addBikePreferencesProvider.get());
    // Both fields are set before the instance is returned, so callers never see them unset.
    instance.firebaseEventLogger = clientProvider.get();
    instance.storageHelper = storageHelperProvider.get();
    // The processor's constructor has already finished before either field is assigned, so it sees
    // neither value.
    return instance;
  }
}
