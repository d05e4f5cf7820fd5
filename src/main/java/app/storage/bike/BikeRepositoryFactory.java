/*
 * Builds StoreRepository from five providers: api service, store dao, schedulers, storage helper
 * and activity helper. It returns a new instance on every get. The constructor only keeps the
 * providers, and all five are resolved inside get in the order StoreRepository's constructor takes
 * them. An exception from any provider therefore escapes get before a repository exists.
 */
package app.storage.bike;

import app.lanleren.store.*;

import javax.inject.Provider;

import app.ui.RxSchedulers;
import app.api.ApiService;
import app.dialogs.ActivityHelper;

public final class BikeRepositoryFactory implements Provider<StoreRepository> {
  public final Provider<ApiService> profileFactory;

  public final Provider<StoreDao> storeDaoFactory;

  /**
   * storeFactory yields the RxSchedulers, not a store.
   */
  public final Provider<RxSchedulers> storeFactory;

  public final Provider<StorageHelper> countryFactory;

  /**
   * configFactory yields the ActivityHelper.
   */
  public final Provider<ActivityHelper> configFactory;

  public BikeRepositoryFactory(Provider<ApiService> profileFactory,
      Provider<StoreDao> storeDaoFactory, Provider<RxSchedulers> storeFactory,
      Provider<StorageHelper> countryFactory, Provider<ActivityHelper> configFactory) {
    this.profileFactory = profileFactory;
    this.storeDaoFactory = storeDaoFactory;
    this.storeFactory = storeFactory;
    this.countryFactory = countryFactory;
    this.configFactory = configFactory;
  }

  /**
   * Each call constructs a new StoreRepository. The field names do not follow their types:
   * profileFactory supplies ApiService and countryFactory supplies StorageHelper. Go by the type
   * when rewiring.
   */
  @Override
  public StoreRepository get() {
    // The locals mirror the fields; nothing here is cached across calls.
    Provider<ApiService> profileFactory = this.profileFactory;
    Provider<StoreDao> storeDaoFactory = this.storeDaoFactory;
    Provider<RxSchedulers> storeFactory = this.storeFactory;
    Provider<StorageHelper> countryFactory = this.countryFactory;
    Provider<ActivityHelper> configFactory = this.configFactory;
    StoreRepository storeRepository = new StoreRepository(profileFactory.get(), storeDaoFactory.get(), storeFactory.get(), countryFactory.get(), configFactory.get());
    return storeRepository;
  }
}
