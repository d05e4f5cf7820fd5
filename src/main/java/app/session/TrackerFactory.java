package app.session;

import app.ui.AccountViewModelOutputs;
import app.api.ApiService;
import app.dialogs.ActivityHelper;

public final class TrackerFactory implements s.a.a {
   public final s.a.a<ActivityHelper> loggerProvider;
   public final s.a.a<AccountViewModelOutputs> configProvider;
   public final s.a.a<ApiService> storeProvider;

   public TrackerFactory(s.a.a<ActivityHelper> loggerProvider, s.a.a<AccountViewModelOutputs> configProvider, s.a.a<ApiService> storeProvider) {
      this.loggerProvider = loggerProvider;
      this.configProvider = configProvider;
      this.storeProvider = storeProvider;
   }

   @Override
   public Object get() {
      // Builds a new UserRepository on every get; nothing is cached here, so any sharing depends
      // on the three providers.
      return new UserRepository(this.loggerProvider.get(), this.configProvider.get(), this.storeProvider.get());
   }
}
