package app.storage.store;

import app.session.*;

import app.ui.RxSchedulers;
import app.api.ApiService;
import app.dialogs.ActivityHelper;

import javax.inject.Provider;

public final class StoreRepositoryFactory implements Provider<UserRepository> {
   public final Provider<ActivityHelper> loggerProvider;
   public final Provider<RxSchedulers> configProvider;
   public final Provider<ApiService> storeProvider;

   public StoreRepositoryFactory(Provider<ActivityHelper> loggerProvider, Provider<RxSchedulers> configProvider, Provider<ApiService> storeProvider) {
      this.loggerProvider = loggerProvider;
      this.configProvider = configProvider;
      this.storeProvider = storeProvider;
   }

   @Override
   public UserRepository get() {
      // Builds a new UserRepository on every get; nothing is cached here, so any sharing depends
      // on the three providers.
      return new UserRepository(this.loggerProvider.get(), this.configProvider.get(), this.storeProvider.get());
   }
}
