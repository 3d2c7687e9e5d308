package com.task.ui.screens.menu

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import app.ads2.Analytics
import app.ads2.showToast
import app.ads2.showToastResource
import app.binding.MenuBottomsheetBinding
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.task.iap.IapActivity
import com.task.model.MenuItem
import com.task.ui.component.home.HomeActivity
import com.task.ui.component.slider.SliderActivity
import com.task.ui.screens.feedback.FeedbackActivity
import free.all.video.downloader.video.downloader.R
import free.all.video.downloader.video.downloader.ui.home.viewmodel.MenuViewModel
import ui.base.BaseBottomSheetDialog

/**
 * Bottom sheet fragment for menu options in the Video Downloader app.
 *
 * Provides access to various app features and settings:
 * - History: View download and browsing history
 * - Active Subscriptions: Manage premium subscriptions
 * - Remove Ads: Purchase premium to remove advertisements
 * - Help: Access tutorial and instructions
 * - Settings: Configure app preferences
 * - Share: Share app with friends
 * - Rate Us: Rate and review the app
 * - More Apps: Link to other app offerings
 * - Privacy Policy: View privacy policy
 */
class MenuBottomSheetFragment : BaseBottomSheetDialog(), MenuViewModel {

    /**
     * Fetched on first use, so only the privacy policy click touches Remote Config.
     */
    private val remoteConfig by lazy { FirebaseRemoteConfig.getInstance() }

    private lateinit var mBinding: MenuBottomsheetBinding

    /**
     * Lazy so that requireContext() runs on first use, after the fragment is attached. Building
     * the list during construction would throw, because no context exists yet. Every drawable is
     * loaded when the list is first read.
     */
    private val menuItems by lazy {
        listOf(
            MenuItem(
                icon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_menu_history),
                text = "History"
            ),
            MenuItem(
                icon = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.ic_menu_active_subscription
                ),
                text = "Active Subscriptions"
            ),
            MenuItem(
                icon = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.ic_menu_remove_ads
                ),
                text = "Remove Ads"
            ),
            MenuItem(
                icon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_menu_help),
                text = "How to Use?"
            ),
            MenuItem(
                icon = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.ic_menu_settings
                ),
                text = "Settings"
            ),
            MenuItem(
                icon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_menu_share),
                text = "Share"
            ),
            MenuItem(
                icon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_menu_rate_us),
                text = "Rate us"
            ),
            MenuItem(
                icon = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.ic_menu_more_apps
                ),
                text = "More Apps"
            ),
            MenuItem(
                icon = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.ic_menu_privacy_policy
                ),
                text = "Privacy Policy"
            ),
        )
    }

    /**
     * Inflates the bottom sheet layout and returns the root view.
     *
     * Handles binding initialization and view creation.
     *
     * @param inflater LayoutInflater to inflate the layout
     * @param container Parent ViewGroup to attach the view to
     * @param savedInstanceState Previous state bundle for view recreation
     * @return Root view of the bottom sheet layout
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is inflated only the first time. Later calls return the same root view, so
        // values already bound in onViewCreated stay on it.
        if (!::mBinding.isInitialized) {
            mBinding = MenuBottomsheetBinding.inflate(layoutInflater)
        }
        return mBinding.root
    }

    /**
     * Sets up the menu UI components after view creation.
     *
     * Configures the menu items list and event handler.
     *
     * @param view The view that was created
     * @param savedInstanceState Previous state bundle for view recreation
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fragment itself implements MenuViewModel, so the layout's click bindings call the
        // show* methods below: rows 1 to 9 show menuItems 0 to 8, the report row opens feedback.
        mBinding.setMenuViewModel(this@MenuBottomSheetFragment)
        mBinding.setMenuItems(menuItems)
    }

    /**
     * Handles click on the History menu item.
     *
     * Navigates to the history screen and logs the event.
     */
    override fun showSettings() {
        Analytics.logEvent("MenuClicked", bundleOf("ClickedOn" to "History"))
        findNavController().navigate(R.id.historyFragment)
    }

    /**
     * Handles click on the Remove Ads menu item.
     *
     * Opens the in-app purchase screen and logs the event.
     */
    override fun showSummary() {
        Analytics.logEvent("MenuClicked", bundleOf("ClickedOn" to "Remove Ads"))
        // Logged before the purchase screen starts, with route "Menu" marking where it was opened
        // from.
        Analytics.logEvent("ProPageOpen", bundleOf("route" to "Menu"))
        startActivity(Intent(requireContext(), IapActivity::class.java))
    }

    /**
     * Handles click on the Active Subscription menu item.
     *
     * Opens Google Play subscription management page and logs the event.
     */
    override fun showHelp() {
        Analytics.logEvent("MenuClicked", bundleOf("ClickedOn" to "Active Subscription"))
        // startActivity throws when no app handles the VIEW intent. The exception is printed, and
        // the click then only logs its analytics event.
        try {
            val intent = Intent().apply {
                action = Intent.ACTION_VIEW
                data =
                    "http://play.google.com/store/account/subscriptions?package=${activity?.packageName}".toUri()
            }
            activity?.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Handles click on the How to Use? menu item.
     *
     * Opens the app tutorial/slider screen and logs the event.
     */
    override fun showStatus() {
        Analytics.logEvent("MenuClicked", bundleOf("ClickedOn" to "How to use"))
        // When the fragment is detached, activity is null: MenuClicked is still logged, but
        // TutorialOpened is not and nothing opens.
        activity?.let {
            Analytics.logEvent("TutorialOpened", bundleOf("route" to "MENU"))
            startActivity(Intent(it, SliderActivity::class.java))
        }
    }

    /**
     * Handles click on the Feedback menu item.
     *
     * Opens the feedback screen and logs the event.
     */
    override fun showDetail() {
        Analytics.logEvent("FeedbackPageOpen", bundleOf("route" to "Menu"))
        startActivity(Intent(requireContext(), FeedbackActivity::class.java))
    }

    /**
     * Handles click on the More Apps menu item.
     *
     * Opens the developer's Google Play Store page and logs the event.
     */
    override fun showInfo() {
        Analytics.logEvent("MenuClicked", bundleOf("ClickedOn" to "More Apps"))
        activity?.let {
            // The same click is logged twice, once as MenuClicked and once as Hamburger. The
            // second is skipped when activity is null.
            Analytics.logEvent("Hamburger", bundleOf("ClickedOn" to "More Apps"))
            val uri =
                "https://play.google.com/store/apps/developer?id=Example+Studio".toUri()
            val intent = Intent(Intent.ACTION_VIEW, uri)
            // Checking resolveActivity first avoids the exception that startActivity throws when
            // no handler exists; a toast is shown instead.
            if (intent.resolveActivity(it.packageManager) != null)
                startActivity(intent)
            else
                it.showToastResource(R.string.something_went_wrong)
        }
    }

    /**
     * Handles click on the Rate Us menu item.
     *
     * Hands the rating flow to the home activity and logs the event.
     */
    override fun showFeedback() {
        Analytics.logEvent("MenuClicked", bundleOf("ClickedOn" to "Rate Us"))
        (activity as? HomeActivity)?.openRoute("Menu", true)
    }

    /**
     * Handles click on the Share menu item.
     *
     * Opens the system share dialog with app information and logs the event.
     */
    override fun showHistory() {
        Analytics.logEvent("MenuClicked", bundleOf("ClickedOn" to "Share"))
        activity?.let {
            Analytics.logEvent("Hamburger", bundleOf("ClickedOn" to "Share with friends"))
            val shareIntent = Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(
                    Intent.EXTRA_TEXT,
                    "Hey, I found this great app called " + getString(R.string.app_name) + ", it can download videos and files from any website really fast. Download now: http://play.google.com/store/apps/details?id=free.all.video.downloader.video.downloader"
                )
            }

            if (shareIntent.resolveActivity(it.packageManager) != null) {
                // The chooser is shown on every share rather than reusing a default app, and its
                // title comes from share_via.
                startActivity(Intent.createChooser(shareIntent, getString(R.string.share_via)))
            } else {
                it.showToast("Unable to share.")
            }
        }
    }

    /**
     * Handles click on the Privacy Policy menu item.
     *
     * Opens the privacy policy link, or in a new tab when no app can handle it,
     * and logs the event.
     */
    override fun showRecord() {
        Analytics.logEvent("MenuClicked", bundleOf("ClickedOn" to "Privacy Policy"))
        activity?.let {
            val analyticsBundle = Bundle()
            // The value is the localized privacy_policy string, so it differs by locale, unlike
            // the fixed "Privacy Policy" label above.
            analyticsBundle.putString("ClickedOn", getString(R.string.privacy_policy))
            Analytics.logEvent("Hamburger", analyticsBundle)

            // Remote Config returns an empty string for a key with no value, so a blank result
            // falls back to the bundled policy URL.
            var PRIVACY_POLICY_URL = remoteConfig.getString("policy_link")
            if (PRIVACY_POLICY_URL.isBlank()) {
                PRIVACY_POLICY_URL = "https://privacy.example/policy"
            }
            val uri = PRIVACY_POLICY_URL.toUri()
            val intent = Intent(Intent.ACTION_VIEW, uri)

            if (intent.resolveActivity(it.packageManager) != null)
                startActivity(intent)
            else {
                // When no app can open the link, the sheet closes and the URL goes out as a
                // fragment result under "add_tab". Whichever listener is registered for that key
                // receives it as the "url" string.
                findNavController().navigateUp()
                setFragmentResult("add_tab", bundleOf("url" to uri.toString()))
            }
        }
    }

    /**
     * Handles click on the Settings menu item.
     *
     * Navigates to the settings screen and logs the event.
     */
    override fun showMonitor() {
        Analytics.logEvent("MenuClicked", bundleOf("ClickedOn" to "Settings"))
        findNavController().navigate(R.id.settingsFragment)
    }

    /**
     * Indicates that this bottom sheet should not take full screen height.
     *
     * @return false to maintain default sheet height
     */
    override fun isFullHeight() = false
}
