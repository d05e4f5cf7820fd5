package app.timeout;

import javax.inject.Provider;

import app.ui.AccountViewModelOutputs;

/**
 * Builds a new TimeoutViewModel on each call.
 */
public final class TimeoutViewModelFactory implements Provider<TimeoutViewModel> {
  public final Provider<AccountViewModelOutputs> schedulersProvider;

  public TimeoutViewModelFactory(Provider<AccountViewModelOutputs> schedulersProvider) {
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public TimeoutViewModel get() {
    return new TimeoutViewModel(schedulersProvider.get());
  }
}
