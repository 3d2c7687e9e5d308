package com.task.ui.component.tabs;

import android.app.Application;

import prefs.SharedPrefs;
import app.provider.KeyProvider;
import app.repository.TabRepository;

public final class TabsViewModelFactory implements KeyProvider {
    /**
     * Builds a new TabsViewModel on every call; no instance is kept here.
     */
    public static TabsViewModel create(Application application, TabRepository tabRepository, SharedPrefs sharedPrefs) {
        return new TabsViewModel(application, tabRepository, sharedPrefs);
    }
}
