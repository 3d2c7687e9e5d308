/*
 * Hosts the Status and Saved tabs, after first making sure the status directory exists. On Android
 * 11 and later it also needs a saved status folder URI. When none is stored, it opens the folder
 * picker instead of the tabs. onActivityResult checks the picked tree, persists its read grant,
 * stores it under WAStatusDir and then builds the tabs; on any other outcome it finishes the
 * activity. Night or light colours are applied from IS_NIGHT_MODE on every create, whether or not
 * the tabs exist yet.
 */
package com.calvetec.whatsappdownloader.ui

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout

import app.media.MediaShareHelper
import app.media.PreferenceStore
import app.ads2.showToast

import free.all.video.downloader.video.downloader.R.id as Ids

import helpers.ContextHelper

import styling.TextColorUtil

import free.all.video.downloader.video.downloader.R

class WhatsappActivity : HiltWhatsappBaseActivity() {

    private val preferences: PreferenceStore by lazy { PreferenceStore.getInstance() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_whatsapp)

        findViewById<ImageView>(Ids.backButton).setOnClickListener { onBackPressed() }
        MediaShareHelper.ensureStatusDir()

        // From API 30 (Build.VERSION_CODES.R) on, the tabs wait for a stored folder URI; older
        // versions skip the check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (TextUtils.isEmpty(PreferenceStore.getInstance().getStringOrDefault("WAStatusDir", ""))) {
                MediaShareHelper.openStatusFolder(this)
            } else {
                setupTabs()
            }
        } else {
            setupTabs()
        }

        if (preferences.getBoolean("IS_NIGHT_MODE", false)) {
            applyDarkTheme()
        } else {
            applyLightTheme()
        }
    }

    /**
     * Tab indexes follow the addFragment order in setupPagerAdapter: 0 is Status and 1 is Saved,
     * and the icons are matched that way.
     */
    private fun setupTabs() {
        val viewPager = findViewById<ViewPager>(Ids.viewPager)
        val tabLayout = findViewById<TabLayout>(Ids.tl_whatsapp)
        setupPagerAdapter(viewPager)
        tabLayout.setupWithViewPager(viewPager)
        tabLayout.getTabAt(0)?.setIcon(R.drawable.ic_wa_status)
        tabLayout.getTabAt(1)?.setIcon(R.drawable.ic_wa_saved)
    }

    /**
     * Colours the same six views as applyLightTheme, with only the colour resources differing, so
     * a view handled in one should be handled in the other too.
     */
    private fun applyDarkTheme() {
        val rootLayout = findViewById<RelativeLayout>(Ids.rl_wa_root)
        val tabLayout = findViewById<TabLayout>(Ids.tl_whatsapp)
        val constraintRoot = findViewById<ConstraintLayout>(Ids.constraintRoot)
        val titleText = findViewById<TextView>(Ids.titleText)
        val backButton = findViewById<ImageView>(Ids.backButton)
        val topLayout = findViewById<LinearLayout>(Ids.RLTopLayout)
        TextColorUtil.setBackgroundColor(rootLayout, ContextCompat.getColor(this, R.color.background_grey_dark))
        TextColorUtil.setBackgroundColor(tabLayout, ContextCompat.getColor(this, R.color.black))
        tabLayout.setTabTextColors(
            ContextCompat.getColor(this, R.color.grey_2),
            ContextCompat.getColor(this, R.color.light_pink)
        )
        constraintRoot.setBackgroundColor(ContextCompat.getColor(this, R.color.black))
        titleText.setTextColor(ContextCompat.getColor(this, R.color.white))
        backButton.setColorFilter(ContextCompat.getColor(this, R.color.white))
        TextColorUtil.setBackgroundColor(topLayout, ContextCompat.getColor(this, R.color.black))
    }

    private fun applyLightTheme() {
        val rootLayout = findViewById<RelativeLayout>(Ids.rl_wa_root)
        val tabLayout = findViewById<TabLayout>(Ids.tl_whatsapp)
        val constraintRoot = findViewById<ConstraintLayout>(Ids.constraintRoot)
        val titleText = findViewById<TextView>(Ids.titleText)
        val backButton = findViewById<ImageView>(Ids.backButton)
        val topLayout = findViewById<LinearLayout>(Ids.RLTopLayout)
        TextColorUtil.setBackgroundColor(rootLayout, ContextCompat.getColor(this, R.color.white))
        TextColorUtil.setBackgroundColor(tabLayout, ContextCompat.getColor(this, R.color.white))
        tabLayout.setTabTextColors(
            ContextCompat.getColor(this, free.all.video.downloader.video.downloader.R.color.dark_grey),
            ContextCompat.getColor(this, R.color.deep_purple)
        )
        constraintRoot.setBackgroundColor(ContextCompat.getColor(this, R.color.white_lilac))
        titleText.setTextColor(ContextCompat.getColor(this, R.color.deep_purple))
        backButton.setColorFilter(ContextCompat.getColor(this, R.color.deep_purple))
        TextColorUtil.setBackgroundColor(topLayout, ContextCompat.getColor(this, R.color.white))
    }

    private fun setupPagerAdapter(pager: ViewPager) {
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible tab is resumed, so
        // SavedFragment's onResume reload runs each time its tab becomes current.
        val adapter = TabPagerAdapter(supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT)
        adapter.addFragment(StatusFragment(), "Status")
        adapter.addFragment(SavedFragment(), "Saved")
        pager.adapter = adapter

        // With only two pages, a limit of 1 keeps both fragments' views alive while switching
        // tabs.
        pager.offscreenPageLimit = 1
    }

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase)
        // The locale update runs after super, once the base context is attached.
        ContextHelper.updateLocale(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Result of the status folder picker
        if (requestCode == 998) {
            if (resultCode == RESULT_OK) {
                // Both values are asserted non-null, so an OK result that carries no URI throws
                // here.
                val treeUri = data!!.data!!
                // Only a tree whose URI string contains .Statuses is accepted. Any other picked
                // folder ends the activity after the toast.
                if (treeUri.toString().contains(".Statuses")) {
                    val modeFlags: Int =
                        Intent.FLAG_GRANT_READ_URI_PERMISSION
                    // The persistable read grant keeps access to the tree across restarts. The
                    // stored string is what onCreate checks next time to skip the picker.
                    contentResolver.takePersistableUriPermission(
                        treeUri, modeFlags
                    )
                    preferences.putString("WAStatusDir", treeUri.toString())
                    setupTabs()
                } else {
                    showToast(this, "Please select the folder opened by default. Do not navigate.")
                    finish()
                }
            } else {
                showToast(this, "Permission to whatsapp folder is required. Please click on \"Use this Folder\" when asked.")
                finish()
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Keeps fragments and titles in two parallel lists that addFragment extends together, so one
     * index addresses both. setupPagerAdapter adds every fragment before giving the adapter to the
     * pager.
     */
    class TabPagerAdapter(fm: FragmentManager, behavior: Int) : FragmentPagerAdapter(fm, behavior) {
        private val fragments = mutableListOf<Fragment>()
        private val titles = mutableListOf<String>()

        fun addFragment(fragment: Fragment, title: String) {
            fragments.add(fragment); titles.add(title)
        }

        override fun getCount(): Int = fragments.size
        override fun getItem(position: Int): Fragment = fragments[position]
        override fun getPageTitle(position: Int): CharSequence = titles[position]
    }
}
