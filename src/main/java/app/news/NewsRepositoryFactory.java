/*
 * Provider that constructs NewsDependencies from an ApiService, schedulers and the activity
 * helper. The three providers are kept as fields and resolved only in get(), left to right, so
 * each result is built from whatever they currently return.
 */
package app.news;

import javax.inject.Provider;

import app.api.ApiService;
import app.dialogs.ActivityHelper;
import app.ui.RxSchedulers;

/**
 * Builds the news repository (NewsDependencies) on each call.
 */
public final class NewsRepositoryFactory implements Provider<NewsDependencies> {
  public final Provider<ApiService> apiServiceProvider;

  public final Provider<RxSchedulers> schedulersProvider;

  public final Provider<ActivityHelper> activityHelperProvider;

  public NewsRepositoryFactory(Provider<ApiService> apiServiceProvider, Provider<RxSchedulers> schedulersProvider, Provider<ActivityHelper> activityHelperProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.schedulersProvider = schedulersProvider;
    this.activityHelperProvider = activityHelperProvider;
  }

  @Override
  public NewsDependencies get() {
    return new NewsDependencies(apiServiceProvider.get(), schedulersProvider.get(), activityHelperProvider.get());
  }
}
