package network

import android.app.Application
import android.os.Looper
import org.junit.AfterClass
import org.junit.BeforeClass
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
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

    /** Runs the main looper until done() holds (answers and downloads report there), 20 s at most. */
    fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }
}
