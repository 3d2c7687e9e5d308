/*
 * Sets up process-wide state at launch: preferences, a Volley queue, night mode, config, Firebase,
 * analytics, ad styling, a debug tool with plugins, database registration and the stored device
 * id. The dark_mode flag read from SharedPrefs picks both the night mode and the ad styling, so
 * preferences come first. attachBaseContext runs before onCreate and installs ContextHelper and
 * MultiDex. Billing and the image cache are built lazily on first access.
 */
package com.task

import android.content.Context
import android.provider.Settings
import android.support.multidex.MultiDex
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import app.ads2.AdManager
import app.ads2.Analytics
import app.ads2.AppContextHolder
import app.core.JwtTokenProvider
import app.database.DatabaseRegistry
import app.database.TableIdentifier
import app.device.DeviceIdentity
import app.resources.AppConfig
import app.resources.BooleanConstants
import app.resources.InjectingApplication
import helpers.ContextHelper
import app.prefs.AdConfigPrefs
import billing.BillingHelper
import com.android.volley.RequestQueue
import com.android.volley.toolbox.Volley
import com.calvetec.roomdb.downloads.PostsDB
import com.calvetec.roomdb.tabs.TabsDB
import com.safedk.android.internal.DexBridge
import com.safedk.android.utils.Logger
import com.task.ui.component.rennoLin.RennoLinActivity
import free.all.video.downloader.video.downloader.R
import prefs.SharedPrefs
import ids.PageId
import kotlinx.coroutines.GlobalScope
import ui.util.CacheProvider
import com.google.firebase.FirebaseApp
import debugtools.PlutoBuilder
import logger.LoggerPlugin
import preferences.SharedPrefsPlugin

class App : InjectingApplication(), CacheProvider {
    /**
     * Built on the first getCache call, from this application, its context and its cache
     * directory.
     */
    private val imageLoader by lazy { CacheProvider.createCache(this, applicationContext, cacheDir) }
    /**
     * Stays false within this class and is handed to AdManager.configure in onCreate.
     */
    var ready: Boolean = false

    val config: BillingHelper? by lazy {

          // In the base flavour the first array argument holds three ids and the second is null;
          // otherwise the first is null and the second holds only "pro_lifetime".
          BillingHelper.getInstance(this, GlobalScope, if (BooleanConstants.IS_BASE_FLAVOR) arrayOf<String>(
               "monthly",
               "half_yearly",
               "yearly"
           ) else null, if (BooleanConstants.IS_BASE_FLAVOR) null else arrayOf<String>(
               "pro_lifetime"), null)
       }

    companion object {
        /**
         * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
         */
        lateinit var volleyRequestQueue: RequestQueue
    }

    override fun onCreate() {
        Logger.d("SafeDK|SafeDK: App> Lcom/task/App;->onCreate()V")
        DexBridge.appClassOnCreateBefore(this)
        super.onCreate()
        AdConfigPrefs.init(applicationContext)
        // SharedPrefs.init must come before the dark_mode reads and the device_id write below.
        SharedPrefs.init(applicationContext)
        volleyRequestQueue = Volley.newRequestQueue(applicationContext)
        // A missing dark_mode key reads as false, which selects light mode.
        if (SharedPrefs.getBoolean("dark_mode", false)) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
        AppConfig.init(applicationContext)
        FirebaseApp.initializeApp(applicationContext)
        AppContextHolder.init(this)
        Analytics.init(applicationContext)
        if (SharedPrefs.getBoolean("dark_mode", false)) {
            // Dark mode gives AdManager a dark rounded background and two colours and sets
            // isLoaded true; light mode uses the plain configure and sets it false, so isLoaded
            // mirrors dark_mode.
            AdManager.configure(
                ready,
                ContextCompat.getDrawable(this, R.drawable.flat_bg_dark_round),
                ContextCompat.getColor(this, R.color.text_color),
                ContextCompat.getColor(this, R.color.dark_grey)
            )
            AdManager.isLoaded = true
        } else {
            AdManager.configure(ready)
            AdManager.isLoaded = false
        }

        // Starts the debug tool with five plugins, each given a string id.
        PlutoBuilder(this)
            .addPlugin(SharedPrefsPlugin("sharedPref"))
            .addPlugin(LoggerPlugin("logger"))
            .addPlugin(TableIdentifier("roomDB"))
            .addPlugin(PageId("exceptions"))
            .addPlugin(DeviceIdentity("network"))
            .start()
        DatabaseRegistry.registerDatabase("Posts.db", PostsDB::class.java)
        DatabaseRegistry.registerDatabase("Tabs.db", TabsDB::class.java)
        JwtTokenProvider.setStoriesActivityClass(RennoLinActivity::class.java)
        // Read on every launch, so the stored device_id is overwritten each time.
        val deviceId =
            Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
        SharedPrefs.putString("device_id", deviceId)
    }

    override fun getCache() = imageLoader

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // A failure in ContextHelper.install is printed and swallowed so that MultiDex.install
        // still runs.
        try {
            ContextHelper.install(this)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        MultiDex.install(this)
    }
}
