/*
 * Supplies ScannerViewModel instances: each is built with no arguments, then gets the
 * EventListener from its provider, resolved anew on every call.
 */
package app.scanner;

import arch.event.EventListener;

import javax.inject.Provider;

public final class ScannerViewModelFactory implements Provider<ScannerViewModel> {
  public final Provider<EventListener> profileFactory;

  public ScannerViewModelFactory(Provider<EventListener> profileFactory) {
    this.profileFactory = profileFactory;
  }

  /**
   * Returns a fresh ScannerViewModel per call; firebaseEventLogger is assigned after construction,
   * not passed in.
   */
  @Override
  public ScannerViewModel get() {
    ScannerViewModel scannerViewModel = new ScannerViewModel();
    // This is set before the object leaves get, so callers never see the logger unset.
    scannerViewModel.firebaseEventLogger = profileFactory.get();
    return scannerViewModel;
  }
}
