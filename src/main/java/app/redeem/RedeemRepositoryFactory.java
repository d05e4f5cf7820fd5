/*
 * Assembles RedeemRepository from five injected providers: api service, scheduler provider, store
 * dao, storage helper and activity helper. The constructor only stores the providers, and every
 * dependency is resolved inside get. Whether two repositories share a dependency is therefore
 * decided by each provider's own scoping.
 */
package app.redeem;

import javax.inject.Provider;

import app.api.ApiService;
import app.dialogs.ActivityHelper;
import app.lanleren.store.StorageHelper;
import app.lanleren.store.StoreDao;
import app.providers.base.SchedulerProvider;

/**
 * Builds a new RedeemRepository on each call, providers read in constructor order.
 */
public final class RedeemRepositoryFactory implements Provider<RedeemRepository> {
  public final Provider<ApiService> apiServiceProvider;

  public final Provider<SchedulerProvider> schedulersProvider;

  public final Provider<StoreDao> storeDaoProvider;

  public final Provider<StorageHelper> storageHelperProvider;

  public final Provider<ActivityHelper> activityHelperProvider;

  public RedeemRepositoryFactory(Provider<ApiService> apiServiceProvider, Provider<SchedulerProvider> schedulersProvider, Provider<StoreDao> storeDaoProvider, Provider<StorageHelper> storageHelperProvider, Provider<ActivityHelper> activityHelperProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.schedulersProvider = schedulersProvider;
    this.storeDaoProvider = storeDaoProvider;
    this.storageHelperProvider = storageHelperProvider;
    this.activityHelperProvider = activityHelperProvider;
  }

  @Override
  public RedeemRepository get() {
    // If any provider throws, the exception leaves get and no repository is built.
    return new RedeemRepository(apiServiceProvider.get(), schedulersProvider.get(), storeDaoProvider.get(), storageHelperProvider.get(), activityHelperProvider.get());
  }
}
