package app.scanner;

import arch.event.EventListener;

public final class ProfileProvider implements s.a.a {
  public final s.a.a<EventListener> profileFactory;

  public ProfileProvider(s.a.a<EventListener> profileFactory) {
    this.profileFactory = profileFactory;
  }

  /**
   * Returns a fresh ScannerViewModel per call; eventLogger is assigned after construction, not
   * passed in.
   */
  @Override
  public Object get() {
    s.a.a<EventListener> profileFactory = this.profileFactory;
    ScannerViewModel scannerViewModel = new ScannerViewModel();
    scannerViewModel.eventLogger = profileFactory.get();
    return scannerViewModel;
  }
}
