/*
 * Builds TabsViewModel instances from an Application, a TabRepository and a SharedPrefs supplied
 * by Dagger providers.
 */
package com.task.ui.component.tabs;

import android.app.Application;

import prefs.SharedPrefs;
import dagger.internal.Factory;
import app.repository.TabRepository;

import javax.inject.Provider;

public final class TabsViewModelFactory implements Factory<TabsViewModel> {
    /**
     * Providers are stored unopened; none is queried until get runs.
     */
    private final Provider<Application> applicationProvider;

    private final Provider<TabRepository> tabRepositoryProvider;

    private final Provider<SharedPrefs> sharedPrefsProvider;

    public TabsViewModelFactory(Provider<Application> applicationProvider, Provider<TabRepository> tabRepositoryProvider, Provider<SharedPrefs> sharedPrefsProvider) {
        this.applicationProvider = applicationProvider;
        this.tabRepositoryProvider = tabRepositoryProvider;
        this.sharedPrefsProvider = sharedPrefsProvider;
    }

    @Override
    public TabsViewModel get() {
        // Reads each provider on every call, then builds a new TabsViewModel; nothing is cached
        // here.
        return create(applicationProvider.get(), tabRepositoryProvider.get(), sharedPrefsProvider.get());
    }

    /**
     * Static form for callers that already hold the three dependencies and need no providers.
     */
    public static TabsViewModel create(Application application, TabRepository tabRepository, SharedPrefs sharedPrefs) {
        return new TabsViewModel(application, tabRepository, sharedPrefs);
    }
}
