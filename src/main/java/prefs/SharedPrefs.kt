package prefs

import android.content.Context
import android.content.SharedPreferences

/** The app's one preferences store (imported as prefs, app.prefs, ha, storage and utils .SharedPrefs). */
object SharedPrefs {
    lateinit var prefs: SharedPreferences
        private set

    fun init(context: Context) {
        prefs = context.getSharedPreferences(context.packageName + "_prefs", Context.MODE_PRIVATE)
    }

    fun getBoolean(key: String, default: Boolean = false) = prefs.getBoolean(key, default)
    fun putBoolean(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()
    fun setBoolean(key: String, value: Boolean) = putBoolean(key, value)

    fun getString(key: String, default: String? = null): String? = prefs.getString(key, default)
    fun putString(key: String, value: String?) = prefs.edit().putString(key, value).apply()
    fun setString(key: String, value: String?) = putString(key, value)

    fun getLong(key: String, default: Long = 0L) = prefs.getLong(key, default)
    fun putLong(key: String, value: Long) = prefs.edit().putLong(key, value).apply()
    fun setLong(key: String, value: Long) = putLong(key, value)

    fun getInt(key: String, default: Int = 0) = prefs.getInt(key, default)
    fun putInt(key: String, value: Int) = prefs.edit().putInt(key, value).apply()

    fun get(key: String): Any? = prefs.all[key]
    fun put(key: String, value: Any?) = when (value) {
        is Boolean -> putBoolean(key, value)
        is Int -> putInt(key, value)
        is Long -> putLong(key, value)
        else -> putString(key, value?.toString())
    }

    fun getOfflineData(key: String): String? = getString(key)
    fun saveOfflineData(key: String, value: String?) = putString(key, value)
}
