package app.emailinput;

import javax.inject.Provider;

import app.addbike.BikeRegistrationRepository;
import app.dialogs.BikeMapper;
import app.lanleren.store.StorageHelper;
import app.ui.AccountViewModelOutputs;
import arch.event.EventListener;

public final class EmailInputViewModelFactory implements Provider {
  public final Provider<BikeRegistrationRepository> repositoryProvider;

  public final Provider<AccountViewModelOutputs> schedulersProvider;

  public final Provider<EventListener> trackerProvider;

  public final Provider<StorageHelper> storageProvider;

  public final Provider<BikeMapper> mapperProvider;

  public EmailInputViewModelFactory(Provider<BikeRegistrationRepository> repositoryProvider,
                                    Provider<AccountViewModelOutputs> schedulersProvider,
                                    Provider<EventListener> trackerProvider,
                                    Provider<StorageHelper> storageProvider,
                                    Provider<BikeMapper> mapperProvider) {
    this.repositoryProvider = repositoryProvider;
    this.schedulersProvider = schedulersProvider;
    this.trackerProvider = trackerProvider;
    this.storageProvider = storageProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public Object get() {
    EmailInputViewModel instance =
    new EmailInputViewModel(repositoryProvider.get(), schedulersProvider.get());
    instance.analytics = trackerProvider.get();
    instance.storageHelper = storageProvider.get();
    instance.converterHelper = mapperProvider.get();
    return instance;
  }
}
