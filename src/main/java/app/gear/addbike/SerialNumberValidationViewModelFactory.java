package app.gear.addbike;

import app.addbike.*;

import javax.inject.Provider;

import app.lanleren.store.StorageHelper;
import arch.event.EventListener;

public final class SerialNumberValidationViewModelFactory implements Provider {
  public final Provider<BikeRegistrationRepository> viewModelProvider;

  public final Provider<AddBikePreferences> stepProvider;

  public final Provider<EventListener> clientProvider;

  public final Provider<StorageHelper> repositoryProvider;

  public SerialNumberValidationViewModelFactory(Provider<BikeRegistrationRepository> viewModelProvider,
                                 Provider<AddBikePreferences> stepProvider,
                                 Provider<EventListener> clientProvider,
                                 Provider<StorageHelper> repositoryProvider) {
    this.viewModelProvider = viewModelProvider;
    this.stepProvider = stepProvider;
    this.clientProvider = clientProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public Object get() {
    // Only two values go through the constructor. The other two are set on fields below.
    SerialNumberActionProcessor instance =
    new SerialNumberActionProcessor(viewModelProvider.get(), stepProvider.get());
    // Both fields are set before the instance is returned, so callers never see them unset.
    instance.firebaseEventLogger = clientProvider.get();
    instance.storageHelper = repositoryProvider.get();
    return instance;
  }
}
