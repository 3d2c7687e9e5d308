/*
 * Runs an onboarding tutorial pager and, on finish, logs a TutorialCompleted event and closes
 * itself. The page layouts are picked from flavor flags and a FIRST_TIME extra. setupListeners
 * does all the setup: it builds the page list, hands it to the pager adapter and dot indicator,
 * jumps to the page in SLIDER_ENTRY if one is given, and wires the buttons. A page-change listener
 * uses the same page list, first-run flag and background layout params. On the last page it swaps
 * the next button and dots for the finish button, and it restores them on every other page.
 */
package com.task.ui.component.slider

import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import app.resources.BooleanConstants
import app.binding.SliderActivityBinding
import app.onboarding.OnboardingPagerAdapter
import prefs.SharedPrefs
import app.ui.BaseBindingActivity
import app.ads2.Analytics
import app.ads2.makeGone
import app.ads2.makeInvisible
import app.ads2.makeVisible
import com.task.ui.component.home.HomeActivity
import com.task.ui.component.permission.PermissionActivity
import free.all.video.downloader.video.downloader.R

class SliderActivity : BaseBindingActivity<SliderActivityBinding>() {
    override fun createBinding(): SliderActivityBinding {
        return SliderActivityBinding.inflate(layoutInflater)
    }

    override fun initData() {
    }

    override fun setupListeners() {
        val onboardingFirst = intent.getBooleanExtra("FIRST_TIME", false)
        val newSlider = intent.getIntExtra("SLIDER_ENTRY", 0)
        // Lite flavor shows seven pages on first run and six otherwise; other flavors show five or
        // four with the base flag and four or three without. For example, a non-lite base build on
        // first run gets slider1, 2, 3, 5, 4, so slider5 comes before slider4.
        val pages = if (BooleanConstants.IS_LITE_FLAVOR) {
            if (onboardingFirst) {
                listOf(
                    R.layout.layout_slider1,
                    R.layout.layout_slider2,
                    R.layout.layout_slider3,
                    R.layout.layout_slider4,
                    R.layout.layout_slider5,
                    R.layout.layout_slider6,
                    R.layout.layout_slider7
                )
            } else {
                listOf(
                    R.layout.layout_slider1,
                    R.layout.layout_slider2,
                    R.layout.layout_slider3,
                    R.layout.layout_slider4,
                    R.layout.layout_slider5,
                    R.layout.layout_slider6
                )

            }
        } else {
            if (onboardingFirst) {
                if (BooleanConstants.IS_BASE_FLAVOR) {
                    listOf(
                        R.layout.layout_slider1,
                        R.layout.layout_slider2,
                        R.layout.layout_slider3,
                        R.layout.layout_slider5,
                        R.layout.layout_slider4
                    )
                } else {
                    listOf(
                        R.layout.layout_slider1,
                        R.layout.layout_slider2,
                        R.layout.layout_slider3,
                        R.layout.layout_slider4
                    )
                }
            } else {
                if (BooleanConstants.IS_BASE_FLAVOR) {
                    listOf(
                        R.layout.layout_slider1,
                        R.layout.layout_slider2,
                        R.layout.layout_slider3,
                        R.layout.layout_slider5
                    )
                } else {
                    listOf(
                        R.layout.layout_slider1,
                        R.layout.layout_slider2,
                        R.layout.layout_slider3
                    )
                }
            }
        }
        binding.vpTutorial.adapter = OnboardingPagerAdapter(this, pages)
        binding.wormDotsIndicator.setViewPager(binding.vpTutorial)
        // A zero or negative entry leaves the pager on its first page; ViewPager clamps larger
        // values to the last page index.
        if(newSlider>0){
            binding.vpTutorial.currentItem = newSlider
        }
        binding.btnNext.setOnClickListener {
            // Each tap moves one page forward; ViewPager clamps the index, and this button is
            // hidden on the last page.
            binding.vpTutorial.currentItem = binding.vpTutorial.currentItem + 1
        }
        // Only non-base flavors override the finish button's text color with white.
        if (!BooleanConstants.IS_BASE_FLAVOR) {
            binding.btnGotIt.setTextColor(ContextCompat.getColor(this, R.color.white))
        }
        binding.btnGotIt.setOnClickListener {
            val bundle = Bundle()
            if (onboardingFirst) {
                bundle.putString("isFirstTime", "Yes")
                // Below Android 13, first run goes to the permission screen until the storage flag
                // is saved; on 13 and up it always goes to Home.
                // A shared POST_URL goes on with it, and Home shows the how-to sheet.
                if (!SharedPrefs.getBoolean("STORAGE_PERM_GRANTED", false) && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    // putExtras copies every extra of this activity's intent, including FIRST_TIME
                    // and SLIDER_ENTRY, into the next screen's intent, and SHOW_TUTORIAL is added
                    // after that.
                    startActivity(
                        Intent(
                            applicationContext,
                            PermissionActivity::class.java
                        ).putExtras(intent).putExtra("SHOW_TUTORIAL", true)
                    )
                } else {
                    startActivity(
                        Intent(
                            applicationContext,
                            HomeActivity::class.java
                        ).putExtras(intent).putExtra("SHOW_TUTORIAL", true)
                    )
                }

            } else {
                // On a later visit no next screen is started; the tap only logs the event and
                // finishes.
                bundle.putString("isFirstTime", "No")
            }
            Analytics.logEvent("TutorialCompleted", bundle)
            finish()
        }
        // These params are the view's own object, so the listener below changes its top margin in
        // place, and originalHeight keeps the starting value to restore. For example, a 40 px
        // margin becomes 100 on the last first-run page, and 33 becomes 82 because toInt truncates
        // 82.5.
        val scaledParams=binding.ivBackground.layoutParams as ConstraintLayout.LayoutParams
        val originalHeight=scaledParams.topMargin
        val scalableHeight=originalHeight*2.5
        binding.vpTutorial.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(pos: Int, posOffset: Float, posOffsetPixels: Int) {
            }

            override fun onPageSelected(p0: Int) {
                // On the last page the paging controls give way to the finish button
                if (p0 == pages.size - 1) {
                    // Only the first run enlarges the background's top margin.
                    if (onboardingFirst) {
                        scaledParams.topMargin=scalableHeight.toInt()
                    }
                    binding.btnGotIt.makeVisible()
                    binding.btnNext.makeGone()
                    binding.wormDotsIndicator.makeGone()
                } else {
                    // Resetting the margin on every other page undoes the enlargement when the
                    // user swipes back from the last page.
                    scaledParams.topMargin=originalHeight
                    binding.btnNext.makeVisible()
                    binding.wormDotsIndicator.makeVisible()
                    binding.btnGotIt.makeInvisible()
                }
            }

            override fun onPageScrollStateChanged(p0: Int) {
            }

        })
    }
}
