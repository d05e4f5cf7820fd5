/*
 * Injects TimeoutViewModel with the RxSchedulers from its single provider. That provider is asked
 * again on every get, so each view model receives whatever it returns for that call.
 */
package app.timeout;

import javax.inject.Provider;

import app.ui.RxSchedulers;

/**
 * Builds a new TimeoutViewModel on each call.
 */
public final class TimeoutViewModelFactory implements Provider<TimeoutViewModel> {
  public final Provider<RxSchedulers> schedulersProvider;

  public TimeoutViewModelFactory(Provider<RxSchedulers> schedulersProvider) {
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public TimeoutViewModel get() {
    return new TimeoutViewModel(schedulersProvider.get());
  }
}
