/*
 * Produces ScanViewModel from a BikeRegistrationRepository provider and an EventListener provider.
 * Both are resolved on every get, so this class shares nothing between the view models it returns.
 */
package app.scanner.validation;

import app.bikes.scan.*;

import app.addbike.BikeRegistrationRepository;

import arch.event.EventListener;

import javax.inject.Provider;

public final class ScanViewModelFactory implements Provider<ScanViewModel>  {
  /**
   * Holds the BikeRegistrationRepository provider that feeds the constructor.
   */
  public final Provider<BikeRegistrationRepository> profileFactory;

  public final Provider<EventListener>
      eventListenerProvider;

  public ScanViewModelFactory(Provider<BikeRegistrationRepository> profileFactory,
      Provider<EventListener> eventListenerProvider) {
    this.profileFactory = profileFactory;
    this.eventListenerProvider = eventListenerProvider;
  }

  /**
   * Each call yields a new ScanViewModel. The repository goes in through the constructor, but
   * firebaseEventLogger is assigned afterwards, so it is still unset while the constructor runs.
   */
  @Override
  public ScanViewModel get() {
    ScanViewModel scanViewModel = new ScanViewModel(profileFactory.get());
    scanViewModel.firebaseEventLogger = eventListenerProvider.get();
    return scanViewModel;
  }
}
