/*
 * Provider for AngiRepository. It takes the same ApiService, schedulers, store DAO, storage helper
 * and activity helper sources as AddBikeRepositoryFactory, but has no BikeApi source.
 */
package app.gear.angi;

import app.angi.*;

import javax.inject.Provider;

import app.ui.RxSchedulers;
import app.api.ApiService;
import app.dialogs.ActivityHelper;
import app.lanleren.store.StorageHelper;
import app.lanleren.store.StoreDao;

/**
 * Each get() makes a new AngiRepository from fresh get() calls on all five sources. Nothing is
 * cached here.
 */
public final class AngiRepositoryFactory implements Provider<AngiRepository> {
  public final Provider<ApiService> configProvider;

  public final Provider<RxSchedulers> rxSchedulersProvider;

  public final Provider<StoreDao> dataSourceProvider;

  public final Provider<StorageHelper> storageHelperProvider;

  public final Provider<ActivityHelper> activityHelperProvider;

  /**
   * The constructor only stores the five providers and does no null check, so a null provider
   * fails with NullPointerException the first time get() calls it.
   */
  public AngiRepositoryFactory(Provider<ApiService> configProvider,
                              Provider<RxSchedulers> rxSchedulersProvider,
                              Provider<StoreDao> dataSourceProvider,
                              Provider<StorageHelper> storageHelperProvider,
                              Provider<ActivityHelper> activityHelperProvider) {
    this.configProvider = configProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.dataSourceProvider = dataSourceProvider;
    this.storageHelperProvider = storageHelperProvider;
    this.activityHelperProvider = activityHelperProvider;
  }

  /**
   * Providers are called left to right. If one throws, the ones after it are skipped for that call
   * and no repository is returned.
   */
  @Override
  public AngiRepository get() {
    // Arguments follow the field order. All five types differ, so a swap fails to compile.
    return new AngiRepository(
    configProvider.get(), rxSchedulersProvider.get(), dataSourceProvider.get(), storageHelperProvider.get(), activityHelperProvider.get());
  }
}
