/*
 * Builds BrowserViewModel instances. Each get() pulls a TabRepository from the provider and passes
 * it to create, which constructs a new view model, so every call returns a fresh instance.
 */
package com.task.ui.screens.browser;

import app.repository.TabRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BrowserViewModelFactory implements Factory<BrowserViewModel> {
  private final Provider<TabRepository> tabRepositoryProvider;

  public BrowserViewModelFactory(Provider<TabRepository> tabRepositoryProvider) {
    this.tabRepositoryProvider = tabRepositoryProvider;
  }

  @Override
  public BrowserViewModel get() {
    return create(tabRepositoryProvider.get());
  }

  public static BrowserViewModel create(TabRepository tabsRepository) {
    return new BrowserViewModel(tabsRepository);
  }
}
