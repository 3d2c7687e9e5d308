package com.task.ui.component.splash

import android.content.Intent
import android.os.Build
import app.binding.SplashBinding
import com.task.ui.component.home.HomeActivity
import com.task.ui.component.permission.PermissionActivity
import com.task.ui.component.slider.SliderActivity
import prefs.SharedPrefs
import app.ads2.makeGone
import app.ads2.makeVisible

/** The launcher: first run shows "continue" to the onboarding slider; later runs go on as the slider would. */
class SplashActivity : SplashBaseActivity<SplashBinding>() {
    lateinit var sharedPrefs: SharedPrefs

    override fun createBinding() = SplashBinding.inflate(layoutInflater)

    override fun setupListeners() {
        binding.btnContinue.setOnClickListener {
            sharedPrefs.putBoolean("FIRST_TIME", false)
            startActivity(Intent(this, SliderActivity::class.java).putExtra("FIRST_TIME", true))
            finish()
        }
    }

    override fun initData() {
        if (sharedPrefs.getBoolean("FIRST_TIME", true)) {
            binding.pbProgress.makeGone()
            binding.btnContinue.makeVisible()
            return
        }
        val next = if (!sharedPrefs.getBoolean("STORAGE_PERM_GRANTED", false) && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU)
            PermissionActivity::class.java else HomeActivity::class.java
        val home = Intent(this, next)
        if (intent.action == Intent.ACTION_SEND) home.putExtra("POST_URL", intent.getStringExtra(Intent.EXTRA_TEXT))
        startActivity(home)
        finish()
    }
}
