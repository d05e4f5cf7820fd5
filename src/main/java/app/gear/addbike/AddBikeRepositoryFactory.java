/*
 * Provider for the bike registration repository used in the add-bike flow. It stores six
 * providers: the bike API, the ApiService, schedulers, the store DAO, and the storage and activity
 * helpers. None of them is resolved outside get().
 */
package app.gear.addbike;

import app.addbike.*;

import javax.inject.Provider;

import app.ui.RxSchedulers;
import app.api.ApiService;
import app.dialogs.ActivityHelper;
import app.lanleren.store.StorageHelper;
import app.lanleren.store.StoreDao;

/**
 * Every get() builds a new BikeRegistrationRepository. The six sources are read once per call, in
 * field order.
 */
public final class AddBikeRepositoryFactory implements Provider<BikeRegistrationRepository> {
  public final Provider<BikeApi> apiProvider;

  public final Provider<ApiService> configProvider;

  public final Provider<RxSchedulers> rxSchedulersProvider;

  public final Provider<StoreDao> dataSourceProvider;

  public final Provider<StorageHelper> storageHelperProvider;

  public final Provider<ActivityHelper> activityHelperProvider;

  /**
   * The parameters follow the repository constructor's argument order. The constructor only stores
   * each provider and does no null check, so a null provider fails only when get() calls it.
   */
  public AddBikeRepositoryFactory(Provider<BikeApi> apiProvider,
                                 Provider<ApiService> configProvider,
                                 Provider<RxSchedulers> rxSchedulersProvider,
                                 Provider<StoreDao> dataSourceProvider,
                                 Provider<StorageHelper> storageHelperProvider,
                                 Provider<ActivityHelper> activityHelperProvider) {
    this.apiProvider = apiProvider;
    this.configProvider = configProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.dataSourceProvider = dataSourceProvider;
    this.storageHelperProvider = storageHelperProvider;
    this.activityHelperProvider = activityHelperProvider;
  }

  /**
   * Providers are called left to right. If any one throws, the later providers are never called
   * for that request and no repository is returned.
   */
  @Override
  public BikeRegistrationRepository get() {
    // Keep this argument order in step with the constructor parameters. Reordering fields here
    // does not reorder the call.
    return new BikeRegistrationRepository(
    apiProvider.get(), configProvider.get(), rxSchedulersProvider.get(), dataSourceProvider.get(), storageHelperProvider.get(), activityHelperProvider.get());
  }
}
