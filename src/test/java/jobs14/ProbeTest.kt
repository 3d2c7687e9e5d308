package jobs14

import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.categories.CategoriesAdapter
import app.stories.RennoLinAdapter
import com.task.ui.component.home.HomeActivity
import com.task.ui.component.tools.ToolsFragment
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import free.all.video.downloader.video.downloader.R
import launch.Launcher
import network.StubServerTest
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import prefs.SharedPrefs

@RunWith(RobolectricTestRunner::class)
@Config(application = com.task.App::class, qualifiers = "w360dp-h640dp-xhdpi")
class ProbeTest : StubServerTest() {
    @Test
    fun probe() {
        @Suppress("UNCHECKED_CAST")
        val values = FirebaseRemoteConfig::class.java.getDeclaredField("values").apply { isAccessible = true }.get(FirebaseRemoteConfig.getInstance()) as MutableMap<String, String>
        values["curated_category"] = "Categorised"
        SharedPrefs.putBoolean("FIRST_TIME", false)
        val home = Launcher.launch().last() as HomeActivity
        val host = home.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment) as NavHostFragment
        host.navController.navigate(R.id.toolsFragment)
        shadowOf(Looper.getMainLooper()).idle()
        val tools = host.childFragmentManager.primaryNavigationFragment as ToolsFragment
        val f = tools.childFragmentManager.findFragmentById(R.id.fcvRennoLin)
        println("FRAG $f")
        val cats = f!!.requireView().findViewById<RecyclerView>(R.id.categoriesList)
        val users = f.requireView().findViewById<RecyclerView>(R.id.storiesList)
        idleUntil { (users.adapter as RennoLinAdapter).currentList.size == 4 }
        println("CATS " + (cats.adapter as CategoriesAdapter).currentList)
        println("USERS " + (users.adapter as RennoLinAdapter).currentList + " children=" + users.childCount)
        values["curated_category"] = "All"
        users.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        println("INTENT $intent ${intent?.extras}")
        println("T0 " + android.os.SystemClock.uptimeMillis())
        val ctl = org.robolectric.Robolectric.buildActivity(com.task.ui.component.rennoLin.RennoLinActivity::class.java, intent).create()
        val act = ctl.get()
        println("T1 " + android.os.SystemClock.uptimeMillis()+ " " + act.storyIndexes)
        ctl.start(); println("T2 " + android.os.SystemClock.uptimeMillis()+ " " + act.storyIndexes)
        ctl.postCreate(null); ctl.resume(); println("T3 " + android.os.SystemClock.uptimeMillis()+ " " + act.storyIndexes+ act.getViewPager().currentItem)
        ctl.visible(); println("T4 " + android.os.SystemClock.uptimeMillis()+ " " + act.storyIndexes+ act.getViewPager().currentItem)
        ctl.topActivityResumed(true); println("T5 " + android.os.SystemClock.uptimeMillis()+ " " + act.storyIndexes+ act.getViewPager().currentItem)
        fun state(tag: String) {
            val frag = act.supportFragmentManager.fragments.filterIsInstance<app.story.StoryDisplayFragment<*, *>>().firstOrNull { it.isResumed }
            val v = frag?.view
            println("$tag t=${android.os.SystemClock.uptimeMillis()} page=${act.getViewPager().currentItem} idx=${act.storyIndexes} title=${v?.findViewById<android.widget.TextView>(R.id.storyDisplayTitle)?.text} img=${v?.findViewById<android.view.View>(R.id.storyDisplayImage)?.visibility} vid=${v?.findViewById<android.view.View>(R.id.storyDisplayVideo)?.visibility} prog=${v?.findViewById<android.view.View>(R.id.storyDisplayVideoProgress)?.visibility} fin=${act.isFinishing}")
        }
        state("start")
        repeat(12) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1000)); Thread.sleep(100); state("s$it") }
    }
}
