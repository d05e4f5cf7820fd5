package app.lanleren.store;

import app.ui.AccountViewModelOutputs;
import app.api.ApiService;
import app.dialogs.ActivityHelper;

public final class StoreRepositoryProvider implements s.a.a  {
  public final s.a.a<ApiService> profileFactory;

  public final s.a.a<StoreDao> storeDaoFactory;

  public final s.a.a<AccountViewModelOutputs> storeFactory;

  public final s.a.a<StorageHelper> countryFactory;

  public final s.a.a<ActivityHelper> configFactory;

  public StoreRepositoryProvider(s.a.a<ApiService> profileFactory,
      s.a.a<StoreDao> storeDaoFactory, s.a.a<AccountViewModelOutputs> storeFactory,
      s.a.a<StorageHelper> countryFactory, s.a.a<ActivityHelper> configFactory) {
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
  public Object get() {
    s.a.a<ApiService> profileFactory = this.profileFactory;
    s.a.a<StoreDao> storeDaoFactory = this.storeDaoFactory;
    s.a.a<AccountViewModelOutputs> storeFactory = this.storeFactory;
    s.a.a<StorageHelper> countryFactory = this.countryFactory;
    s.a.a<ActivityHelper> configFactory = this.configFactory;
    StoreRepository storeRepository = new StoreRepository(profileFactory.get(), storeDaoFactory.get(), storeFactory.get(), countryFactory.get(), configFactory.get());
    return storeRepository;
  }
}
