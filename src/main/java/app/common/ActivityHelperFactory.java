/*
 * javax.inject Provider that assembles an ActivityHelper from four other providers kept in public
 * final fields.
 */
package app.common;

import javax.inject.Provider;

import android.app.Activity;
import app.dialogs.ActivityHelper;
import app.lanleren.store.StorageHelper;
import app.navigation.NavFragmentFactory;
import app.navigation.Navigator;

/**
 * Builds the ActivityHelper (the repositories' "automaticUpdateHelper") for one MainActivity; a new one per call.
 */
public final class ActivityHelperFactory implements Provider<ActivityHelper> {
  public final Provider<Activity> activityProvider;

  public final Provider<StorageHelper> storageHelperProvider;

  public final Provider<NavFragmentFactory> navFragmentFactoryProvider;

  public final Provider<Navigator> navigatorProvider;

  /**
   * Only stores the providers and calls none of them, so nothing is resolved until get.
   */
  public ActivityHelperFactory(Provider<Activity> activityProvider, Provider<StorageHelper> storageHelperProvider, Provider<NavFragmentFactory> navFragmentFactoryProvider, Provider<Navigator> navigatorProvider) {
    this.activityProvider = activityProvider;
    this.storageHelperProvider = storageHelperProvider;
    this.navFragmentFactoryProvider = navFragmentFactoryProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public ActivityHelper get() {
    // The providers are asked in the order activity, storage helper, nav fragment factory,
    // navigator on every call, and the result is never cached.
    return new ActivityHelper(activityProvider.get(), storageHelperProvider.get(), navFragmentFactoryProvider.get(), navigatorProvider.get());
  }
}
