/*
 * Hosts the browser screen: it picks a tab through TabsViewModel, places that tab's WebFragment in
 * webViewContainer, and wires the toolbar URL field and the BrowserNavigator and BrowserCallbacks
 * methods to it. initListeners must run first, because it sets currentTab, which onShowTabs, the
 * focus handler, onUrlChanged and the title and logo updates all read; onPause checks that it is
 * set. Tab switches arrive as fragment results, from TabsFragment or under "add_tab", and each one
 * ends in attachWebFragment. onPause and onUrlChanged capture a bitmap of the web container as the
 * tab's image.
 */
package com.task.ui.screens.browser

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.binding.FragmentBrowserBinding
import com.calvetec.roomdb.tabs.entity.Tab
import com.task.iap.IapActivity
import com.task.ui.component.home.HomeActivity
import com.task.ui.component.slider.SliderActivity
import com.task.ui.component.tabs.TabsFragment
import com.task.ui.component.tabs.TabsViewModel
import com.task.ui.screens.feedback.FeedbackActivity
import com.task.ui.screens.web.WebFragment
import com.task.utils.SplitUtils
import free.all.video.downloader.video.downloader.R
import app.ads2.Analytics
import app.ads2.PermissionHelper
import helpers.captureBitmap
import app.ads2.showToast
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import prefs.SharedPrefs

class BrowserFragment : HiltBrowserFragment<FragmentBrowserBinding>(
    R.layout.fragment_browser
), BrowserNavigator, BrowserCallbacks {

    @Inject
    lateinit var sharedPrefs: SharedPrefs

    /**
     * Set in initListeners, in the TabsFragment result listener and in onUrlChanged. Reading it
     * before the first of these finishes throws, which is why onPause checks isInitialized.
     */
    private lateinit var currentTab: Tab
    /**
     * The fragment last returned by tabsViewModel.getFragment. It is null until the first attach,
     * so the navigation calls made through it do nothing until then.
     */
    private var webFragment: WebFragment? = null
    private val tabsViewModel: TabsViewModel by activityViewModels()

    /**
     * True only for the first tab lookup in initListeners, where it is passed as isFirstLaunch and
     * then cleared. Later view recreations in the same fragment instance therefore pass false.
     */
    private var isInitialLoad = true

    /**
     * Starts the module activity by class name. If the module id is not in
     * HomeActivity.downloadedIds, SplitUtils installs it first and the activity is started from
     * the completion callback. The cast throws if the host is not a HomeActivity.
     */
    private fun launchWhatsAppDownloader() {
        val activity = activity ?: return
        val homeActivity = activity as HomeActivity
        val str = getString(R.string.module_whatsappdownloader)
        val actitviyIntent = Intent().setClassName(
            activity, "com.calvetec.whatsappdownloader.ui.NewWhatsAppActivity"
        )
        if (homeActivity.downloadedIds.contains(str)) {
            activity.startActivity(actitviyIntent)
        } else {
            // The feature module is not installed yet: download it first
            SplitUtils.create(
                activity,
                Pair(
                    str,
                    "com.calvetec.whatsappdownloader.ui.NewWhatsAppActivity"
                ), {}
            ).install(
                SplitUtils.getDynamicModuleDownloadPopUpCallback(activity) {
                    homeActivity.startActivity(actitviyIntent)
                }
            )
        }
    }

    /**
     * Both listeners change the current tab. A TabsFragment result selects a tab by id, and an
     * "add_tab" result opens a tab for a URL through onUrlChanged.
     */
    private fun registerResultListeners() {
        setFragmentResultListener(
            TabsFragment::class.java.simpleName
        ) { requestString: String, result: Bundle ->
            if (requestString == TabsFragment::class.java.simpleName) {
                lifecycleScope.launch {
                    // A result without PARAM_TAB_ID is ignored, which leaves the current tab and
                    // the attached fragment unchanged.
                    val tabId = result.getString("PARAM_TAB_ID") ?: return@launch
                    currentTab = tabsViewModel.getTabOrNew(tabId)
                    tabsViewModel.setCurrentTabId(currentTab.id)
                    attachWebFragment()
                }
            }

        }
        setFragmentResultListener(
            "add_tab"
        ) { key: String, result: Bundle ->
            lifecycleScope.launch(Dispatchers.Main) {
                // The URL is stored under "url"; a missing value opens a tab with an empty URL.
                onUrlChanged(result.getString("url") ?: "")
            }
        }
    }

    private fun addSearchOption() {
        val binding = bindingOrNull ?: return

        binding.toolbarLayout.urlEditText.setOnEditorActionListener(
            TextView.OnEditorActionListener { textView: TextView?, actionId: Int, keyEvent: KeyEvent? ->
                onSearchEditorAction(binding, this, textView, actionId, keyEvent)
            }
        )

        // Trigger when something in the EditText changes
        binding.toolbarLayout.urlEditText.addTextChangedListener(ClearTextWatcher(binding))

        // Select or restore the page URL when the EditText gains or loses focus
        binding.toolbarLayout.urlEditText.setOnFocusChangeListener { view, hasFocus ->
            invokeSearchFocus(binding, view, hasFocus)
        }
    }

    /**
     * Only IME_ACTION_SEARCH is handled. Non-empty text goes to loadSanitizedUrl. In every search
     * case the keyboard is hidden and focus is cleared, which makes invokeSearchFocus put the
     * tab's page URL back. Returning false leaves other actions unconsumed.
     */
    private fun onSearchEditorAction(
        binding: FragmentBrowserBinding,
        fragment: BrowserFragment,
        textView: TextView?,
        actionId: Int,
        keyEvent: KeyEvent?
    ): Boolean {
        val input = binding.toolbarLayout.urlEditText.text.toString()
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (!TextUtils.isEmpty(input)) {
                fragment.webFragment?.loadSanitizedUrl(input)
                fragment.bindingOrNull?.setLoading(false)
            }
            fragment.hideKeyboard(fragment.requireContext(), binding.toolbarLayout.urlEditText)
            binding.toolbarLayout.urlEditText.clearFocus()
            return true
        }
        return false
    }

    /**
     * On focus, a blank URL is reset to empty, and a real URL is set to select all so that typing
     * replaces it. On losing focus, the field shows currentTab's last page URL again, except when
     * that URL is about:blank, in which case the typed text stays.
     */
    private fun invokeSearchFocus(binding: FragmentBrowserBinding, view: View?, hasFocus: Boolean) {
        if (hasFocus) {
            val currentUrl = binding.toolbarLayout.url ?: ""
            if (currentUrl.isEmpty() || currentUrl.isBlank()) {
                binding.toolbarLayout.setUrl("")
            } else {
                binding.toolbarLayout.urlEditText.setSelectAllOnFocus(true)
            }
        } else {
            if (currentTab.lastPage?.url != "about:blank") {
                binding.toolbarLayout.setUrl(currentTab.lastPage?.url)
            }
        }
    }

    /**
     * The fragment is added only if it is not already added, so re-attaching the same tab does
     * nothing. The event listener is set only after a commit that does not throw. A failing
     * transaction is printed and swallowed, and webFragment still points at the unattached
     * fragment.
     */
    private fun attachWebFragment() {
        webFragment = tabsViewModel.getFragment(currentTab)
        webFragment?.let { fragment ->
            if (!fragment.isAdded) {
                try {
                    childFragmentManager
                        .beginTransaction()
                        .replace(R.id.webViewContainer, fragment)
                        .commit()
                    fragment.setBrowserEventListener(this)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Needs storage permission and a folder selected in sharedPrefs. With both, it launches the
     * downloader if the checked package is installed and otherwise shows a long toast. If either
     * is missing, it only requests the permission.
     */
    override fun onBack() {
        (activity as? HomeActivity)?.let { activity ->
            val permission = with(PermissionHelper) { activity.hasStoragePermission() }
            if (permission && PermissionHelper.isFolderSelected(sharedPrefs)) {
                activity.packageManager
                if (PermissionHelper.isPackageInstalled(activity, "com.whatsapp")) {
                    launchWhatsAppDownloader()
                } else {
                    activity.showToast("WhatsApp not installed on device.", Toast.LENGTH_LONG)
                }
            } else {
                with(PermissionHelper) { activity.requestStoragePermission() }
            }
        }
    }

    override fun onCloseTab() {
        Analytics.logEvent("naviClick", Bundle().apply {
            putString("ClickedOn", "Menu")
        })
        findNavController().navigate(R.id.menuBottomSheetFragment)
    }

    override fun onRefresh() {
        val context = activity ?: return
        startActivity(Intent(context, SliderActivity::class.java))
    }

    /**
     * Passes the current tab id under PARAM_TAB_ID, the same key that the TabsFragment result
     * listener reads.
     */
    override fun onShowTabs() {
        Analytics.logEvent("naviClick", Bundle().apply {
            putString("ClickedOn", "Tabs")
        })
        Analytics.logEvent("AllTabsOpen");
        findNavController().navigate(R.id.tabsFragment, bundleOf(
            "PARAM_TAB_ID" to currentTab.id,
        ))
    }

    override fun onClose() {
        Analytics.logEvent("FeedbackPageOpen", Bundle().apply {
            putString("route", "Home Page")
        })
        startActivity(Intent(requireContext(), FeedbackActivity::class.java))
    }

    /**
     * Registers the result listeners and binds this object as the layout's view model, then
     * resolves the starting tab in a coroutine. addSearchOption runs only after currentTab is set,
     * because its focus handler reads currentTab.
     */
    override fun initListeners() {
        val binding = bindingOrNull ?: return
        registerResultListeners()
        binding.setViewModel(this)
        lifecycleScope.launch {
            // Load the last selected tab
            tabsViewModel.getTabsCount()
            val lastTabId = tabsViewModel.getLastPageId()
            currentTab = tabsViewModel.getTabOrNew(
                lastTabId, isFirstLaunch = isInitialLoad
            )
            isInitialLoad = false
            tabsViewModel.setCurrentTabId(currentTab.id)
            attachWebFragment()
            addSearchOption()
        }

    }

    override fun onHome() {
        Analytics.logEvent("naviClick", Bundle().apply {
            putString("ClickedOn", "Home")
        })
        webFragment?.clearWebView()
    }

    override fun onNewTab() {
        Analytics.logEvent("ProPageOpen",Bundle().apply {
            putString("route", "Quick Link")
        })
        startActivity(Intent(requireContext(), IapActivity::class.java))
    }

    override fun onBookmark() {
        Analytics.logEvent("naviClick", Bundle().apply {
            putString("ClickedOn", "Backward")
        })
        webFragment?.goBackIfPossible()
    }

    /**
     * Returns early if no tab has been chosen yet or the view is gone. Otherwise it stores a
     * snapshot of the container as the tab image and records the tab id through saveLastPage.
     */
    override fun onPause() {
        super.onPause()
        if (!::currentTab.isInitialized) return
        val webViewContainer = bindingOrNull?.webViewContainer ?: return
        val bitmapImage = captureBitmap(webViewContainer)
        tabsViewModel.updateTabImage(currentTab, bitmapImage)
        tabsViewModel.saveLastPage(currentTab.id)
    }

    override fun showError(url: String) {
        val formattedUrl = if (url.isEmpty() || url.isBlank() || url == "about:blank") "" else url
        bindingOrNull?.toolbarLayout?.setUrl(formattedUrl)
    }

    override fun onMenuOpen() {
        Analytics.logEvent("naviClick", Bundle().apply {
            putString("ClickedOn", "Forward")
        })
        webFragment?.goForward2()
    }

    private fun updateTabCount(count: Int?) {
        bindingOrNull?.setTabIndex(count)
    }

    override fun onClearAll() {
        findNavController().navigate(R.id.pasteLinkFragment)
    }

    override fun createBinding(view: View): FragmentBrowserBinding {
        return FragmentBrowserBinding.bind(view)
    }

    override fun onReload() {
        webFragment?.reloadWebView()
    }

    override fun onForward() {
        findNavController().navigate(
            R.id.downloadsFragment
        )
    }

    /**
     * Returns the view model's Job, so the caller can wait for the title update or cancel it.
     */
    override fun addTabAsync(title: String): Job {
        return tabsViewModel.updateTabTitle(currentTab, title)
    }

    override fun showMessage(url: String) {

        // The loading flag is true only for a real URL. For example, "  ", "" and "about:blank"
        // all set it to false.
        val formattedUrl = if (url.isEmpty() || url.isBlank() || url == "about:blank") "" else url
        bindingOrNull?.setLoading(formattedUrl.isNotEmpty())

    }

    override fun initViews() {
        // Because the observer is tied to viewLifecycleOwner, count updates reach the toolbar only
        // while the view exists.
        tabsViewModel.tabsCountLiveData.observe(viewLifecycleOwner, { updateTabCount(it) })
    }

    /**
     * Captures the outgoing tab's image first. It then asks getTabOrNew for a tab with an empty id
     * and the given URL, makes that tab current in both the view model and this fragment, and
     * attaches its fragment.
     */
    override fun onUrlChanged(url: String) {
        lifecycleScope.launch {
            val webViewContainer = binding.webViewContainer
            val bitmapImage = captureBitmap(webViewContainer)
            tabsViewModel.updateTabImage(currentTab, bitmapImage)
            val tab = tabsViewModel.getTabOrNew("", url)
            tabsViewModel.setCurrentTabId(tab.id)
            currentTab = tab
            attachWebFragment()
        }
    }

    /**
     * Returns the view model's Job for the logo update on the current tab.
     */
    override fun openUrlAsync(logo: String): Job {
        return tabsViewModel.updateTabLogo(currentTab, logo)
    }

    companion object

}
