/*
 * Enum singleton provider that returns a new NewsWebViewModel on each call.
 */
package app.news.web;

import javax.inject.Provider;

public enum NewsWebViewModelFactory implements Provider<NewsWebViewModel> {
  INSTANCE;

  @Override
  public NewsWebViewModel get() {
    return new NewsWebViewModel();
  }
}
