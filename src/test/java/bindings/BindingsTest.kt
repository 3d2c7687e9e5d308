package bindings

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentFactory
import androidx.navigation.fragment.NavHostFragment
import androidx.viewbinding.ViewBinding
import app.binding.*
import com.calvetec.rennolin.databinding.CategoriesBinding
import com.calvetec.rennolin.databinding.ItemCategoryBinding
import com.calvetec.roomdb.tabs.entity.Tab
import com.task.ui.component.tabs.TabClickListener
import databinding.ActivityNewWhatsAppBinding
import databinding.DialogFragmentSliderBinding
import databinding.StoriesBinding
import databinding.StoryItemBinding
import databinding.YoutubeBannerBinding
import free.all.video.downloader.video.downloader.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.lang.reflect.Modifier

/** Every binding inflates its layout and gets all its views; a data binding runs its clicks. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BindingsTest {
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
    private val inflater = LayoutInflater.from(context)
    private fun view(layout: Int): View = inflater.inflate(layout, null, false)

    /** Names of the public view/binding fields of [binding] (its app classes) that are null. */
    private fun nullFields(binding: Any): List<String> {
        val out = ArrayList<String>()
        var c: Class<*>? = binding.javaClass
        while (c != null && c.name.let { !it.startsWith("android") }) {
            for (f in c.declaredFields) {
                if (!Modifier.isPublic(f.modifiers) || Modifier.isStatic(f.modifiers)) continue
                val v = f.get(binding)
                if (v == null) out += "${c.simpleName}.${f.name}"
                else if (v is ViewBinding && v !== binding) out += nullFields(v)
            }
            c = c.superclass
        }
        return out
    }

    /** activity_home hosts the nav graph, so it inflates in an activity; its screens are stood in for. */
    private fun homeBinding(): ActivityHomeBinding {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).create().get()
        activity.setTheme(R.style.AppTheme)
        activity.supportFragmentManager.fragmentFactory = object : FragmentFactory() {
            override fun instantiate(loader: ClassLoader, name: String): Fragment =
                if (name == NavHostFragment::class.java.name) super.instantiate(loader, name) else Fragment()
        }
        return ActivityHomeBinding.inflate(activity.layoutInflater)
    }

    @Test
    fun everyBindingInflatesWithAllItsViews() {
        val parent = android.widget.FrameLayout(context)
        val bindings: List<Pair<String, () -> Any>> = listOf(
            // view bindings
            "activity_home" to { homeBinding() },
            "layout_alert_vpn" to { AlertVpnBinding.inflate(inflater) },
            "activity_ask_insta_login" to { AskInstaLoginBinding.inflate(inflater) },
            "activity_collection" to { CollectionBinding.inflate(inflater) },
            "item_collection" to { CollectionItemBinding.inflate(inflater, parent, false) },
            "layout_delete_bottom_sheet" to { DeleteBottomSheetBinding.inflate(inflater, null, false) },
            "layout_delete_confirmation" to { DeleteConfirmationBinding.inflate(inflater) },
            "layout_alert_delete_post" to { DeletePostAlertBinding.inflate(inflater) },
            "disclaimer_layout" to { DisclaimerBinding.inflate(inflater) },
            "downloadable_item" to { DownloadableItemBinding.bind(view(R.layout.downloadable_item)) },
            "item_downloaded" to { DownloadedItemBinding.inflate(inflater, parent, false) },
            "item_downloading" to { DownloadingItemBinding.inflate(inflater, parent, false) },
            "fragment_tools" to { HomeBinding.bind(view(R.layout.fragment_tools)) },
            "layout_how_to_download_popup" to { HowToDownloadPopupBinding.inflate(inflater) },
            "item_user_post" to { ItemPostBinding.bind(view(R.layout.item_user_post)) },
            "dialog_link_detected" to { LinkDetectedDialogBinding.inflate(inflater) },
            "layout_login_or_download_popup" to { LoginOrDownloadPopupBinding.inflate(inflater) },
            "layout_offer_popup" to { OfferPopupBinding.inflate(inflater) },
            "layout_slider1" to { OnboardingItemBinding.bind(view(R.layout.layout_slider1)) },
            "layout_slider5" to { OnboardingPageBinding.bind(view(R.layout.layout_slider5)) },
            "layout_paste_link" to { PasteLinkBinding.bind(view(R.layout.layout_paste_link)) },
            "fragment_paste_link_tutorial_bottom_sheet" to { PasteLinkTutorialBinding.inflate(inflater) },
            "activity_perm_guide_overlay" to { PermGuideOverlayBinding.inflate(inflater) },
            "activity_permission" to { PermissionBinding.inflate(inflater) },
            "item_user_igtv" to { PostThumbnailBinding.bind(view(R.layout.item_user_igtv)) },
            "layout_profile_header" to { ProfileHeaderBinding.bind(view(R.layout.layout_profile_header)) },
            "fragment_profile_posts" to { ProfilePostsBinding.inflate(inflater, parent, false) },
            "fragment_rating_sheet" to { RatingSheetBinding.inflate(inflater, parent, false) },
            "activity_curated_stories" to { RennoLinBinding.inflate(inflater) },
            "fragment_saved_view" to { SavedListBinding.bind(view(R.layout.fragment_saved_view)) },
            "activity_slider" to { SliderActivityBinding.inflate(inflater) },
            "activity_splash" to { SplashBinding.inflate(inflater) },
            "layout_tutorial_bottomsheet" to { TutorialBottomSheetBinding.inflate(inflater) },
            "activity_user_profile" to { UserProfileBinding.inflate(inflater) },
            "activity_view_highlight" to { ViewHighlightBinding.inflate(inflater) },
            "layout_watch_ad_multiple_downloads" to { WatchAdBinding.inflate(inflater) },
            "activity_view_post" to { ActivityViewPostBinding.inflate(inflater) },
            "activity_view_post (toolbar)" to { ProfileToolbarBinding.bind(ActivityViewPostBinding.inflate(inflater).root) },
            "fragment_exit_bottom_sheet" to { FragmentExitSheetBinding.bind(view(R.layout.fragment_exit_bottom_sheet)) },
            "popup_download" to { PopupDownloadBinding.inflate(inflater) },
            "quality_popup" to { QualityPopupBinding.inflate(inflater) },
            "fragment_stories" to { StoriesBinding.bind(view(R.layout.fragment_stories)) },
            "story_item" to { StoryItemBinding.inflate(inflater, parent, false) },
            "dialog_fragment_slider" to { DialogFragmentSliderBinding.bind(view(R.layout.dialog_fragment_slider)) },
            "youtube_banner" to { YoutubeBannerBinding.inflate(inflater, parent, true) },
            "fragment_categories" to { CategoriesBinding.bind(view(R.layout.fragment_categories)) },
            "item_category" to { ItemCategoryBinding.inflate(inflater, parent, false) },
            // data bindings, made through the mapper
            "fragment_tabs" to { FragmentTabsBinding.bind(view(R.layout.fragment_tabs)) },
            "fragment_browser" to { FragmentBrowserBinding.bind(view(R.layout.fragment_browser)) },
            "fragment_downloads" to { FragmentDownloadsBinding.bind(view(R.layout.fragment_downloads)) },
            "fragment_paste_link" to { FragmentPasteLinkBinding.bind(view(R.layout.fragment_paste_link)) },
            "fragment_history" to { HistoryFragmentBinding.bind(view(R.layout.fragment_history)) },
            "activity_feedback" to { FeedbackBinding.inflate(inflater) },
            "activity_settings" to { BaseContentBinding.bind(view(R.layout.activity_settings)) },
            "fragment_menu_bottomsheet" to { MenuBottomsheetBinding.inflate(inflater) },
            "fragment_download_list_bottom_sheet" to { DownloadListBottomSheetBinding.inflate(inflater, parent, false) },
            "fragment_web" to { WebFragmentBinding.bind(view(R.layout.fragment_web)) },
            "item_tab" to { DataBindingUtil.inflate<TabsItemBinding>(inflater, R.layout.item_tab, parent, false) },
            "item_tab_history" to { DataBindingUtil.inflate<TabHistoryBinding>(inflater, R.layout.item_tab_history, parent, false) },
            "layout_browser_toolbar" to { DataBindingUtil.inflate<BrowserBinding>(inflater, R.layout.layout_browser_toolbar, parent, false) },
            "layout_secondary_toolbar" to { DataBindingUtil.inflate<IncludedBinding>(inflater, R.layout.layout_secondary_toolbar, parent, false) },
            "layout_bottom_dialog_menu_item" to { DataBindingUtil.inflate<MenuItemBinding>(inflater, R.layout.layout_bottom_dialog_menu_item, parent, false) },
            "layout_report_issue" to { DataBindingUtil.inflate<MenuItemBindingBase>(inflater, R.layout.layout_report_issue, parent, false) },
            "fragment_home" to { DataBindingUtil.inflate<FragmentHomeBinding>(inflater, R.layout.fragment_home, parent, false) },
            "activity_new_whats_app" to { DataBindingUtil.inflate<ActivityNewWhatsAppBinding>(inflater, R.layout.activity_new_whats_app, parent, false) },
        )
        val problems = ArrayList<String>()
        for ((layout, make) in bindings) {
            try {
                val binding = make()
                if (binding is ViewDataBinding) binding.executePendingBindings()
                nullFields(binding).forEach { problems += "$layout: $it is null" }
            } catch (e: Exception) {
                problems += "$layout: ${e.javaClass.simpleName}: ${e.message}"
            }
        }
        assertTrue(problems.joinToString("\n"), problems.isEmpty())
    }

    @Test
    fun tabsBindingRunsItsClicksIntoTheViewModel() {
        val calls = ArrayList<String>()
        val binding = FragmentTabsBinding.bind(view(R.layout.fragment_tabs))
        assertTrue(binding is FragmentTabsBindingImpl)
        binding.setViewModel(object : TabClickListener {
            override fun onSliderRequested() { calls += "slider" }
            override fun onAddNewTabClicked() { calls += "addTab" }
            override fun onCloseTabClicked(position: Int, tabItem: Tab) {}
            override fun onTabClicked(position: Int, tabItem: Tab) {}
        })
        binding.executePendingBindings()
        binding.tvAction.performClick()
        binding.ivAction.performClick()
        assertEquals(listOf("addTab", "slider"), calls)
    }
}
