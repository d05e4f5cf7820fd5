/*
 * Provider that assembles a SaveGhostBikeEpic. The bike registration repository, storage helper
 * and store repository are passed to its constructor, and the event listener is assigned to a
 * public field before the object is returned. All providers are resolved only inside get(), left
 * to right.
 */
package app.gear.addbike.summary;

import app.addbike.summary.*;

import javax.inject.Provider;

import app.lanleren.store.StorageHelper;
import app.lanleren.store.StoreRepository;
import app.addbike.BikeRegistrationRepository;
import arch.event.EventListener;

public final class SaveGhostBikeViewModelFactory implements Provider {
  /**
   * Supplies the BikeRegistrationRepository that is used as the epic's first constructor argument.
   */
  public final Provider<BikeRegistrationRepository> viewModelProvider;

  public final Provider<StorageHelper> storageHelperProvider;

  public final Provider<StoreRepository> storeRepositoryProvider;

  public final Provider<EventListener> clientProvider;

  public SaveGhostBikeViewModelFactory(Provider<BikeRegistrationRepository> viewModelProvider,
                                 Provider<StorageHelper> storageHelperProvider,
                                 Provider<StoreRepository> storeRepositoryProvider,
                                 Provider<EventListener> clientProvider) {
    this.viewModelProvider = viewModelProvider;
    this.storageHelperProvider = storageHelperProvider;
    this.storeRepositoryProvider = storeRepositoryProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public Object get() {
    // Three sources go through the constructor. The event logger is set on a field afterwards.
    SaveGhostBikeEpic instance = new SaveGhostBikeEpic(
        viewModelProvider.get(), storageHelperProvider.get(), storeRepositoryProvider.get());
    // eventLogger is null between construction and this line, so the constructor must not use it.
    instance.firebaseEventLogger = clientProvider.get();
    // If clientProvider throws, the epic that was already built is dropped and the caller receives
    // no instance.
    return instance;
  }
}
