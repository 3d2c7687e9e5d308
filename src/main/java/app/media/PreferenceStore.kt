/*
 * Wraps the store held by SharedPrefs behind a lazily created singleton and reads that store again
 * on every call, so SharedPrefs.prefs must be set before any method runs, or the !! throws.
 */
package app.media

import android.content.SharedPreferences

class PreferenceStore private constructor() {
    /**
     * The app's one store, SharedPrefs's (set up by SharedPrefs.init in App.onCreate).
     */
    private val preferences: SharedPreferences? get() = prefs.SharedPrefs.prefs
    private var editor: SharedPreferences.Editor? = null
    fun putString(key: String, value: String) {
        editor = (preferences!!).edit()
        editor!!.putString(key, value)
        // commit writes synchronously on the calling thread.
        editor!!.commit()
    }

    fun getBoolean(key: String, defaultValue: Boolean): Boolean =
        (preferences!!).getBoolean(key, defaultValue)

    fun getString(key: String): String? =
        (preferences!!).getString(key, null)

    fun getStringOrDefault(key: String, defaultValue: String): String =
        (preferences!!).getString(key, defaultValue) ?: ""

    companion object {
        @Volatile
        private var instance: PreferenceStore? = null

        fun getInstance(): PreferenceStore {
            // Double-checked locking on the class object, together with the volatile field, yields
            // one instance across threads.
            if (instance == null) synchronized(PreferenceStore::class.java) {
                if (instance == null) instance = PreferenceStore()
            }
            return instance!!
        }
    }
}
