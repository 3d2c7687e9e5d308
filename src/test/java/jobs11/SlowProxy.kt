package jobs11

import java.net.ServerSocket
import java.net.Socket
import kotlin.concurrent.thread

/** Passes bytes between the app and the stub server, answers 4 KB per [delay] ms, so a running download can be paused. */
object SlowProxy {
    @Volatile var delay = 0L

    fun start(target: String): String {
        val server = ServerSocket(0)
        val port = target.substringAfterLast(':').trimEnd('/').toInt()
        thread(isDaemon = true) {
            while (true) {
                val client = server.accept()
                thread(isDaemon = true) {
                    Socket("127.0.0.1", port).use { stub ->
                        thread(isDaemon = true) { runCatching { client.getInputStream().copyTo(stub.getOutputStream()) } }
                        runCatching {
                            val buf = ByteArray(4096)
                            while (true) {
                                val n = stub.getInputStream().read(buf)
                                if (n < 0) break
                                client.getOutputStream().apply { write(buf, 0, n); flush() }
                                Thread.sleep(delay)
                            }
                        }
                        client.close()
                    }
                }
            }
        }
        return "http://127.0.0.1:${server.localPort}"
    }
}
