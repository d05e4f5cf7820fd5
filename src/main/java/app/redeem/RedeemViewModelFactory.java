/*
 * Creates RedeemViewModel from a single RedeemRepository provider. The repository is resolved
 * inside get, so each view model receives whatever that provider returns for that call.
 */
package app.redeem;

import javax.inject.Provider;


/**
 * Builds a new RedeemViewModel on each call.
 */
public final class RedeemViewModelFactory implements Provider<RedeemViewModel> {
  public final Provider<RedeemRepository> redeemRepositoryProvider;

  public RedeemViewModelFactory(Provider<RedeemRepository> redeemRepositoryProvider) {
    this.redeemRepositoryProvider = redeemRepositoryProvider;
  }

  @Override
  public RedeemViewModel get() {
    return new RedeemViewModel(redeemRepositoryProvider.get());
  }
}
