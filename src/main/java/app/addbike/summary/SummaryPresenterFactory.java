package app.addbike.summary;

import app.lanleren.store.StorageHelper;
import app.lanleren.store.StoreRepository;
import app.addbike.BikeRegistrationRepository;
import arch.event.EventListener;

public final class SummaryPresenterFactory implements s.a.a {
  public final s.a.a<BikeRegistrationRepository> viewModelProvider;

  public final s.a.a<StorageHelper> repositoryProvider;

  public final s.a.a<StoreRepository> gatewayProvider;

  public final s.a.a<EventListener> clientProvider;

  public SummaryPresenterFactory(s.a.a<BikeRegistrationRepository> viewModelProvider,
                                 s.a.a<StorageHelper> repositoryProvider,
                                 s.a.a<StoreRepository> gatewayProvider,
                                 s.a.a<EventListener> clientProvider) {
    this.viewModelProvider = viewModelProvider;
    this.repositoryProvider = repositoryProvider;
    this.gatewayProvider = gatewayProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public Object get() {
    // Three sources go through the constructor. The event logger is set on a field afterwards.
    SaveGhostBikeEpic instance = new SaveGhostBikeEpic(
        viewModelProvider.get(), repositoryProvider.get(), gatewayProvider.get());
    // eventLogger is null between construction and this line, so the constructor must not use it.
    instance.eventLogger = clientProvider.get();
    return instance;
  }
}
