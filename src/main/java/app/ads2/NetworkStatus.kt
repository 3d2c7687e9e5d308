/*
 * Tests whether the host of a URL is reachable, first with a single system ping and, if that
 * fails, by resolving the host and opening a TCP socket to its port. A NetworkStatus is filled in
 * along the way only so that its toString can be logged when the fallback throws.
 */
package app.ads2

import logging.DebugLog
import java.io.IOException
import java.net.InetAddress
import java.net.Socket
import java.net.URL

class NetworkStatus() {
    var connection: String? = "NO_CONNECTION"
    var host: String = ""
    var ip: String = ""
    /**
     * Both timings stay -1 unless that step completes.
     */
    var dnsTime: Int = -1
    var connectTime: Int = -1

    override fun toString(): String {
        return "net = $connection, host = $host, ip = $ip, dns = $dnsTime" + "ms, cnt = $connectTime" + "ms"
    }

    companion object Pinger {
        /**
         * Runs "ping -c 1" as a child process and blocks until it exits; exit code 0 means
         * reachable, and any other code or a caught exception gives false.
         */
        private fun ping(server: String): Boolean {
            val sink = DebugLog.sink
            sink.log("Pinging " + server)
            val runtime = Runtime.getRuntime()
            try {
                val pingProcess = runtime.exec("/system/bin/ping -c 1 $server")
                val mExitValue = pingProcess.waitFor()
                sink.log("mExitValue $mExitValue")
                return mExitValue == 0
            } catch (e: InterruptedException) {
                sink.log("Exception: " + e.message)
            } catch (e: IOException) {
                sink.log("Exception: " + e.message)
            }
            return false
        }

        @Suppress("DEPRECATION")
        fun checkConnectivity(url: URL, networkType: String): Boolean {
            val ret = NetworkStatus()
            ret.connection = networkType

            val sink = DebugLog.sink

            try {
                ret.host = url.host
                if (ping(ret.host)) {
                    return true
                }

                var q1 = System.currentTimeMillis()
                val hostAddress: String? = InetAddress.getByName(url.host).hostAddress
                ret.ip = hostAddress ?: ""
                var q2 = System.currentTimeMillis()
                ret.dnsTime = (q2 - q1).toInt()
                Socket(hostAddress, (if (url.port == -1) (if (url.protocol == "https") 443 else 80) else url.port)).close()
                q1 = q2
                q2 = System.currentTimeMillis()
                ret.connectTime = (q2 - q1).toInt()

                return true
            } catch (e: Exception) {
                sink.error("Unable to ping")
                e.printStackTrace()
                sink.log(ret.toString())
            }

            return false
        }
    }
}
