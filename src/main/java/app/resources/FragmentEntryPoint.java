package app.resources;

import categories.CategoriesFragmentInjector;
import celebs.CelebsFragmentInjector;

import com.task.ui.component.downloads.DownloadsActivityInjector;
import com.task.ui.component.downloads.DownloadsFragmentInjector;
import com.task.ui.component.downloads.SavedFragmentInjector;
import com.task.ui.component.tabs.TabsFragmentInjector;
import com.task.ui.component.tools.ToolsFragmentInjector;
import com.task.ui.screens.browser.BrowserFragmentInjector;
import com.task.ui.screens.pasteLink.PasteLinkFragmentInjector;
import com.task.ui.screens.web.WebFragmentInjector;

/**
 * Fragment-level component: injects the fragments.
 */
public abstract class FragmentEntryPoint implements CategoriesFragmentInjector, CelebsFragmentInjector, DownloadsActivityInjector, DownloadsFragmentInjector, SavedFragmentInjector, TabsFragmentInjector, ToolsFragmentInjector, BrowserFragmentInjector, PasteLinkFragmentInjector, WebFragmentInjector, nc.c,
    rc.a_2.b_2, tc.a_2 {
}
