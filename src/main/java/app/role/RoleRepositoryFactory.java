/*
 * Creates RoleRepository from an ActivityHelper, RxSchedulers and ApiService, each fetched from
 * its provider on every get. Nothing is cached, so each call builds a new repository.
 */
package app.role;

import javax.inject.Provider;

import app.api.ApiService;
import app.dialogs.ActivityHelper;
import app.ui.RxSchedulers;

public final class RoleRepositoryFactory implements Provider<RoleRepository> {
  /**
   * Named router, but it supplies ActivityHelper; the type decides what is injected.
   */
  public final Provider<ActivityHelper> routerProvider;

  public final Provider<RxSchedulers> schedulersProvider;

  public final Provider<ApiService> apiServiceProvider;

  public RoleRepositoryFactory(Provider<ActivityHelper> routerProvider,
      Provider<RxSchedulers> schedulersProvider, Provider<ApiService> apiServiceProvider) {
    this.routerProvider = routerProvider;
    this.schedulersProvider = schedulersProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public RoleRepository get() {
    return new RoleRepository(routerProvider.get(), schedulersProvider.get(), apiServiceProvider.get());
  }
}
