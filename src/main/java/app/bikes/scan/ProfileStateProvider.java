package app.bikes.scan;

import app.addbike.BikeRegistrationRepository;

import arch.event.EventListener;

public final class ProfileStateProvider implements s.a.a  {
  public final s.a.a<BikeRegistrationRepository> profileFactory;

  public final s.a.a<EventListener>
      profileStateFactory;

  public ProfileStateProvider(s.a.a<BikeRegistrationRepository> profileFactory,
      s.a.a<EventListener> profileStateFactory) {
    this.profileFactory = profileFactory;
    this.profileStateFactory = profileStateFactory;
  }

  /**
   * Each call yields a new ScanViewModel. The repository goes in through the constructor, but
   * firebaseEventLogger is assigned afterwards, so it is still unset while the constructor runs.
   */
  @Override
  public Object get() {
    s.a.a<BikeRegistrationRepository> profileFactory = this.profileFactory;
    s.a.a<EventListener>
        profileStateFactory = this.profileStateFactory;
    ScanViewModel scanViewModel = new ScanViewModel(profileFactory.get());
    scanViewModel.firebaseEventLogger = profileStateFactory.get();
    return scanViewModel;
  }
}
