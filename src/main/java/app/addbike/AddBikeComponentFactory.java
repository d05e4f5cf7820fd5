package app.addbike;

import app.lanleren.store.StorageHelper;
import arch.event.EventListener;

public final class AddBikeComponentFactory implements s.a.a {
  public final s.a.a<BikeRegistrationRepository> viewModelProvider;

  public final s.a.a<AddBikePreferences> stepProvider;

  public final s.a.a<EventListener> clientProvider;

  public final s.a.a<StorageHelper> repositoryProvider;

  public AddBikeComponentFactory(s.a.a<BikeRegistrationRepository> viewModelProvider,
                                 s.a.a<AddBikePreferences> stepProvider,
                                 s.a.a<EventListener> clientProvider,
                                 s.a.a<StorageHelper> repositoryProvider) {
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
    instance.eventLogger = clientProvider.get();
    instance.storageHelper = repositoryProvider.get();
    return instance;
  }
}
