package app.resources;

import categories.CategoriesFragmentInjector;
import celebs.CelebsFragmentInjector;

import com.task.ui.component.downloads.DownloadsHostFragmentInjector;
import com.task.ui.component.downloads.DownloadsFragmentInjector;
import com.task.ui.component.downloads.SavedFragmentInjector;
import com.task.ui.component.tabs.TabsFragmentInjector;
import com.task.ui.component.tools.ToolsFragmentInjector;
import com.task.ui.screens.browser.BrowserFragmentInjector;
import com.task.ui.screens.pasteLink.PasteLinkFragmentInjector;
import com.task.ui.screens.web.WebFragmentInjector;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Fragment-level component: injects the fragments.
 */
public abstract class FragmentEntryPoint implements CategoriesFragmentInjector, CelebsFragmentInjector, DownloadsHostFragmentInjector, DownloadsFragmentInjector, SavedFragmentInjector, TabsFragmentInjector, ToolsFragmentInjector, BrowserFragmentInjector, PasteLinkFragmentInjector, WebFragmentInjector, FragmentComponent,
    DefaultViewModelFactories.FragmentEntryPoint, GeneratedComponent {
}
