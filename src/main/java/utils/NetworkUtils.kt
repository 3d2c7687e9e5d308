package utils

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager

/** Whether the device has a connected network. */
class NetworkUtils(private val context: Context) {
    @Suppress("DEPRECATION")
    fun isOnline(): Boolean =
        (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo?.isConnected == true

    fun isConnected() = isOnline()
}

fun Context.isOnline() = NetworkUtils(this).isOnline()

/** False for an activity that is finishing or destroyed. */
fun isValidContext(context: Context) = context !is Activity || !(context.isFinishing || context.isDestroyed)
