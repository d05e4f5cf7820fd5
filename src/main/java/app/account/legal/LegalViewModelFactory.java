/*
 * Provides LegalViewModel through a stateless enum singleton. LegalViewModel needs no
 * dependencies, so one constant serves every injection.
 */
package app.account.legal;

import javax.inject.Provider;

import app.legal.ui.LegalViewModel;

public enum LegalViewModelFactory implements Provider<LegalViewModel> {
  INSTANCE;

  @Override
  public LegalViewModel get() {
    return new LegalViewModel();
  }
}
