package network

import android.app.Application
import android.os.Looper
import androidx.core.content.FileProvider
import app.download.RetrofitProvider
import org.junit.AfterClass
import org.junit.Before
import org.junit.BeforeClass
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import java.io.File

/** Starts the stub server (stubs/server) for a test class and points every host the app calls at it. */
@Config(application = Application::class)
abstract class StubServerTest {
    companion object {
        private var server: Process? = null
        lateinit var host: String

        @BeforeClass
        @JvmStatic
        fun startStubServer() {
            val java = File(System.getProperty("java.home"), "bin/java").path
            server = ProcessBuilder(java, "stubs/server/StubServer.java", "0").redirectErrorStream(true).start()
            host = server!!.inputStream.bufferedReader().readLine().substringAfter("listening on ")
            System.setProperty("stub.host", host)
        }

        @AfterClass
        @JvmStatic
        fun stopStubServer() {
            server?.destroy()
            System.clearProperty("stub.host")
        }
    }

    /**
     * As in a fresh process: RetrofitProvider keeps its Retrofits statically, on an earlier test class's stub host, and
     * FileProvider each authority's roots, in an earlier test's folders (Robolectric gives each test new ones).
     */
    @Before
    fun freshProcess() {
        RetrofitProvider::class.java.declaredFields.filter { it.type == Retrofit::class.java }
            .forEach { it.isAccessible = true; it.set(null, null) }
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    /** Runs the main looper until done() holds (answers and downloads report there), 20 s at most. */
    fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }
}
