package launch

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.task.App
import com.task.ui.component.splash.SplashActivity
import network.StubServerTest
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import prefs.SharedPrefs
import java.io.File

/**
 * Plays the host: starts the stub server, the application, the launcher activity, then each activity that one starts
 * in turn (Robolectric starts none by itself), and saves a screenshot of each screen it reaches.
 *   mvn -q test -Dtest=Launcher   (screenshots in target/screenshots/)
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = App::class, qualifiers = "w360dp-h640dp-xhdpi")
class Launcher : StubServerTest() {
    @Test
    fun firstRun() = shoot("first-run", launch())

    @Test
    fun laterRun() {
        SharedPrefs.putBoolean("FIRST_TIME", false)
        shoot("later-run", launch())
    }

    private fun shoot(run: String, activities: List<Activity>) = activities.forEachIndexed { i, activity ->
        val out = File("target/screenshots/$run-$i-${activity.javaClass.simpleName}.png")
        save(activity, out)
        println("screenshot: ${out.absolutePath}")
    }

    companion object {
        /**
         * Starts [intent] (the launcher's by default) and follows every activity of the app started after it. It stops
         * at an intent with no component (a chooser, the folder picker: another app's screen), which stays in the
         * started list for the caller to read.
         */
        fun launch(intent: Intent = Intent(Intent.ACTION_MAIN).setClassName(RuntimeEnvironment.getApplication(),
            SplashActivity::class.java.name)): List<Activity> {
            val app = RuntimeEnvironment.getApplication()
            val reached = mutableListOf<Activity>()
            var next: Intent? = intent
            while (next?.component != null && reached.size < 10) {
                @Suppress("UNCHECKED_CAST")
                val cls = Class.forName(next.component!!.className) as Class<out Activity>
                reached += Robolectric.buildActivity(cls, next).setup().visible().get()
                shadowOf(Looper.getMainLooper()).idle()
                next = shadowOf(app).peekNextStartedActivity()?.takeIf { it.component != null }
                    ?.also { shadowOf(app).nextStartedActivity }
            }
            return reached
        }

        fun save(activity: Activity, file: File) {
            shadowOf(Looper.getMainLooper()).idle()
            val root = activity.window.decorView
            val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            file.absoluteFile.parentFile.mkdirs()
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }
}
