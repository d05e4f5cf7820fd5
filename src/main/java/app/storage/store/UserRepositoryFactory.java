/*
 * Supplies UserRepository from an ActivityHelper provider, an RxSchedulers provider and an
 * ApiService provider, passed to the constructor in that order. Every dependency is resolved when
 * get runs, not when the factory is constructed.
 */
package app.storage.store;

import app.session.*;

import app.ui.RxSchedulers;
import app.api.ApiService;
import app.dialogs.ActivityHelper;

import javax.inject.Provider;

public final class UserRepositoryFactory implements Provider<UserRepository> {
   /**
    * updateHelperProvider supplies the ActivityHelper.
    */
   public final Provider<ActivityHelper> updateHelperProvider;
   /**
    * configProvider supplies RxSchedulers.
    */
   public final Provider<RxSchedulers> configProvider;
   public final Provider<ApiService> apiServiceProvider;

   public UserRepositoryFactory(Provider<ActivityHelper> updateHelperProvider, Provider<RxSchedulers> configProvider, Provider<ApiService> apiServiceProvider) {
      this.updateHelperProvider = updateHelperProvider;
      this.configProvider = configProvider;
      this.apiServiceProvider = apiServiceProvider;
   }

   @Override
   public UserRepository get() {
      // Builds a new UserRepository on every get; nothing is cached here, so any sharing depends
      // on the three providers.
      return new UserRepository(this.updateHelperProvider.get(), this.configProvider.get(), this.apiServiceProvider.get());
   }
}
