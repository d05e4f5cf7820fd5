/*
 * Provider that builds an EmailInputViewModel in two stages. The repository and schedulers go
 * through its constructor, then the event listener, storage helper and bike mapper are assigned to
 * public fields. All five providers are stored at construction and resolved only inside get().
 */
package app.emailinput;

import javax.inject.Provider;

import app.addbike.BikeRegistrationRepository;
import app.dialogs.BikeMapper;
import app.lanleren.store.StorageHelper;
import app.ui.RxSchedulers;
import arch.event.EventListener;

public final class EmailInputViewModelFactory implements Provider {
  public final Provider<BikeRegistrationRepository> bikeRegistrationRepositoryProvider;

  public final Provider<RxSchedulers> schedulersProvider;

  public final Provider<EventListener> eventListenerProvider;

  public final Provider<StorageHelper> storageProvider;

  public final Provider<BikeMapper> mapperProvider;

  public EmailInputViewModelFactory(Provider<BikeRegistrationRepository> bikeRegistrationRepositoryProvider,
                                    Provider<RxSchedulers> schedulersProvider,
                                    Provider<EventListener> eventListenerProvider,
                                    Provider<StorageHelper> storageProvider,
                                    Provider<BikeMapper> mapperProvider) {
    this.bikeRegistrationRepositoryProvider = bikeRegistrationRepositoryProvider;
    this.schedulersProvider = schedulersProvider;
    this.eventListenerProvider = eventListenerProvider;
    this.storageProvider = storageProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public Object get() {
    // Construction comes first, so the view model's constructor runs before analytics,
    // storageHelper and converterHelper are assigned and cannot rely on them.
    EmailInputViewModel instance =
    new EmailInputViewModel(bikeRegistrationRepositoryProvider.get(), schedulersProvider.get());
    instance.analytics = eventListenerProvider.get();
    instance.storageHelper = storageProvider.get();
    instance.converterHelper = mapperProvider.get();
    // The instance is returned only after all three fields have been assigned.
    return instance;
  }
}
