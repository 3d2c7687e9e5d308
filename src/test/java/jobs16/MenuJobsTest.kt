package jobs16

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.binding.RatingSheetBinding
import com.task.App
import com.task.iap.IapActivity
import com.task.ui.component.home.HomeActivity
import com.task.ui.component.slider.SliderActivity
import com.task.ui.screens.feedback.FeedbackActivity
import com.task.ui.screens.menu.MenuBottomSheetFragment
import com.task.ui.screens.settings.SettingsFragment
import free.all.video.downloader.video.downloader.R
import launch.Launcher
import network.StubServerTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import prefs.SharedPrefs
import app.binding.IapBinding
import app.ads2.AdManager
import app.common.RatingPopup
import com.task.ui.component.loginInsta.AskInstaLoginActivity
import rating.RatingDialog
import android.widget.TextView
import android.text.Spannable
import android.text.style.ClickableSpan
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** issue 16: menu, settings, feedback, rating, Pro screen, login prompt, from the app's start. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class MenuJobsTest : StubServerTest() {
    private val app get() = RuntimeEnvironment.getApplication()
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    private fun click(view: View) { idle(); assertTrue(view.performClick()); idle() }
    private fun next(): Intent? = shadowOf(app).nextStartedActivity
    private fun drain() { while (next() != null) Unit }

    private fun home(): HomeActivity {
        SharedPrefs.putBoolean("FIRST_TIME", false)
        return (Launcher.launch().last() as HomeActivity).also { idle(); drain() }
    }

    private fun HomeActivity.navHost() = supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment) as NavHostFragment
    private fun HomeActivity.screen(): Fragment? = navHost().childFragmentManager.primaryNavigationFragment
    private fun HomeActivity.destination() = navHost().navController.currentDestination?.id
    private fun HomeActivity.back() { navHost().navController.popBackStack(R.id.browserFragment, false); idle() }

    /** Opens the menu sheet from home's menu button and taps its [row]. */
    private fun HomeActivity.menuRow(row: Int) {
        if (destination() != R.id.menuBottomSheetFragment) navHost().navController.navigate(R.id.menuBottomSheetFragment)
        idle()
        val menu = navHost().childFragmentManager.fragments.filterIsInstance<MenuBottomSheetFragment>().last()
        click((menu.requireView() as ViewGroup).getChildAt(row))
    }

    /** Makes [action] (with [type]) resolvable, as a device with a browser/share target has it. */
    private fun handler(action: String, type: String? = null) {
        val info = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "other.app"; name = "other.app.Main" } }
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(action).also { if (type != null) it.type = type }, info)
    }

    @Test
    fun menuRowsDoWhatTheirLabelsSay() {
        val home = home()
        home.menuRow(1); assertEquals(R.id.historyFragment, home.destination()); home.back()
        home.menuRow(2)
        assertEquals("http://play.google.com/store/account/subscriptions?package=${app.packageName}", next()!!.dataString)
        home.back()
        home.menuRow(3); assertEquals(IapActivity::class.java.name, next()!!.component!!.className); home.back()
        home.menuRow(4); assertEquals(SliderActivity::class.java.name, next()!!.component!!.className); home.back()
        home.menuRow(5); assertEquals(R.id.settingsFragment, home.destination()); home.back()
        handler(Intent.ACTION_SEND, "text/plain")
        home.menuRow(6)
        val chooser = next()!!
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val shared = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("details?id=free.all.video.downloader.video.downloader"))
        home.back()
        home.menuRow(7)
        assertTrue(home.supportFragmentManager.findFragmentByTag("RatingBottomSheet") is DialogFragment)
        (home.supportFragmentManager.findFragmentByTag("RatingBottomSheet") as DialogFragment).dismiss(); idle()
        home.back()
        home.menuRow(8) // no store app here: a toast, nothing started
        assertNull(next())
        home.back()
        // Privacy policy: no browser app here, so the sheet closes and the link opens in a new tab.
        home.menuRow(9)
        assertEquals(R.id.browserFragment, home.destination())
        home.menuRow(0); assertEquals(FeedbackActivity::class.java.name, next()!!.component!!.className)
    }

    @Test
    fun settingsShowsVersionAndLinksTutorialAndBack() {
        val home = home()
        home.menuRow(5)
        val settings = home.screen() as SettingsFragment
        val b = settings.binding
        assertEquals(settings.getString(R.string.version, "1.9.9"), b.versionText.text.toString())
        assertTrue(b.infoText.text.isNotEmpty())
        click(b.tvThirdItem); assertEquals("https://legal.example/terms-of-use", next()!!.dataString)
        click(b.tvFourthItem); assertEquals("https://legal.example/privacy-policy", next()!!.dataString)
        click(b.tvFifthItem); assertEquals(SliderActivity::class.java.name, next()!!.component!!.className)
        click(b.secondaryToolbar.secondaryFrame)
        assertEquals(R.id.browserFragment, home.destination())
    }

    @Test
    fun feedbackSubmitsOnlyAValidFormAsAnEmail() {
        val home = home()
        home.menuRow(0)
        val feedback = Launcher.launch(next()!!).single() as FeedbackActivity
        val b = androidx.databinding.DataBindingUtil.getBinding<app.binding.FeedbackBinding>(feedback.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!
        assertFalse(b.btnSubmit.isEnabled)
        click(b.labelTooMuchAds); assertTrue(b.cbTooMuchAds.isChecked)
        click(b.labelOthers)
        b.etLink.setText("https://www.instagram.com/p/Cvideo01/")
        b.etFeedback.setText("slow")
        b.etEmail.setText("not-an-email"); idle()
        assertFalse(b.btnSubmit.isEnabled)
        b.etEmail.setText("me@mail.example"); idle()
        assertTrue(b.btnSubmit.isEnabled)
        click(b.btnSubmit)
        val chooser = next()!!
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("Too much Ads\nOthers\nEmail: me@mail.example\nLink: https://www.instagram.com/p/Cvideo01/\nFeedback: slow",
            mail.getStringExtra(Intent.EXTRA_TEXT))
        click(b.labelOthers); click(b.labelTooMuchAds)
        assertFalse(b.btnSubmit.isEnabled)
    }

    private fun HomeActivity.rating() = supportFragmentManager.findFragmentByTag("RatingBottomSheet") as? RatingDialog
    private fun RatingDialog.sheet() = RatingSheetBinding.bind(requireView())

    @Test
    fun ratingCadenceStarsReviewLaterAndNotAgainOnceRated() {
        RatingPopup.setEnabled(true)
        SharedPrefs.putInt("sessionCount", 1)
        var home = home() // session 2 of every 3: not due
        home.openRoute("HomePage"); idle()
        assertNull(home.rating())
        SharedPrefs.putInt("sessionCount", 2)
        home = home() // session 3: due
        home.openRoute("HomePage"); idle()
        var sheet = home.rating()!!.sheet()
        click(sheet.tvNegative) // later
        assertNull(home.rating())
        // Rate us from the menu: three stars open the written review, which goes out as feedback mail.
        home.menuRow(7)
        sheet = home.rating()!!.sheet()
        click(sheet.ivStar3); click(sheet.btnPositive)
        assertTrue(SharedPrefs.getBoolean("RATED"))
        assertEquals(View.VISIBLE, sheet.etReview.visibility)
        sheet.etReview.setText("needs work")
        click(sheet.btnPositive)
        assertEquals("needs work", next()!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))
        assertNull(home.rating())
        // Five stars go to the store review and close the sheet.
        home.menuRow(7)
        sheet = home.rating()!!.sheet()
        click(sheet.ivStar5); click(sheet.btnPositive)
        assertNull(home.rating())
        // Once rated, a due session shows it no more.
        RatingPopup.setEnabled(true)
        SharedPrefs.putInt("sessionCount", 5)
        home = home()
        home.openRoute("HomePage"); idle()
        assertNull(home.rating())
    }

    @Test
    fun proScreenListsTheLifetimePlanAndAPurchaseStaysUnpaid() {
        SharedPrefs.putInt("sessionCount", 0)
        val home = home() // session 1 shows the intro offer, which opens the Pro screen
        val offer = ShadowDialog.getShownDialogs().single { it.isShowing && it.findViewById<View>(R.id.upgradeToPro) != null }
        click(offer.findViewById<View>(R.id.upgradeToPro)!!)
        val iap = Launcher.launch(next()!!).single() as IapActivity
        val b = IapBinding.bind(iap.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        assertEquals(listOf(View.VISIBLE, View.GONE, View.GONE), listOf(b.monthlyLayout, b.halfYearlyLayout, b.yearlyLayout).map { it.visibility })
        assertTrue(b.monthlyRadio.isChecked)
        click(b.purchaseNowButton); idle()
        assertTrue(AdManager.isShowAds)
        click(b.closeImage); assertTrue(iap.isFinishing)
    }

    @Test
    fun loginPromptLinksLogInOkAndCloseCancelled() {
        val prompt = Launcher.launch(Intent(app, AskInstaLoginActivity::class.java)).single() as AskInstaLoginActivity
        val text = prompt.binding.cookiesAndPolicyText.text as Spannable
        val spans = text.getSpans(0, text.length, ClickableSpan::class.java).sortedBy { text.getSpanStart(it) }
        val links = spans.map { it.onClick(prompt.binding.cookiesAndPolicyText); next()!!.dataString }
        assertEquals(listOf("https://legal.example/terms-of-use", "https://legal.example/privacy-policy"), links)
        click(prompt.binding.loginButton)
        assertEquals(Activity.RESULT_OK, shadowOf(prompt).resultCode)
        assertTrue(prompt.isFinishing)
        val again = Launcher.launch(Intent(app, AskInstaLoginActivity::class.java)).single() as AskInstaLoginActivity
        again.onBackPressed()
        assertEquals(Activity.RESULT_CANCELED, shadowOf(again).resultCode)
        assertTrue(again.isFinishing)
    }
}
