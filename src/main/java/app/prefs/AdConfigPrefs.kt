/*
 * Stores strings in the private SharedPreferences file ad_config. init must run first, or reading
 * the lateinit mPref throws.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

object AdConfigPrefs {
    private lateinit var mPref: SharedPreferences
    @JvmStatic
    fun init(context: Context) {
        mPref = context.getSharedPreferences("ad_config", Context.MODE_PRIVATE)
    }
    @JvmStatic
    fun putString(key: String, value: String) {
        mPref.edit { putString(key, value) }
    }
    @JvmStatic
    fun getString(key: String): String? = mPref.getString(key, "")
}
