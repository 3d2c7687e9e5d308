package com.task.ui.component.splash

import android.content.Intent
import android.os.Build
import app.binding.SplashBinding
import com.task.ui.component.home.HomeActivity
import com.task.ui.component.permission.PermissionActivity
import com.task.ui.component.slider.SliderActivity
import prefs.SharedPrefs

/** The launcher: a first run goes to the onboarding slider; later runs go on as the slider would. */
class SplashActivity : SplashBaseActivity<SplashBinding>() {
    lateinit var sharedPrefs: SharedPrefs

    override fun createBinding() = SplashBinding.inflate(layoutInflater)

    override fun setupListeners() {}

    override fun initData() {
        val next = if (sharedPrefs.getBoolean("FIRST_TIME", true)) {
            sharedPrefs.putBoolean("FIRST_TIME", false)
            Intent(this, SliderActivity::class.java).putExtra("FIRST_TIME", true)
        } else if (!sharedPrefs.getBoolean("STORAGE_PERM_GRANTED", false) && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU)
            Intent(this, PermissionActivity::class.java) else Intent(this, HomeActivity::class.java)
        if (intent.action == Intent.ACTION_SEND) next.putExtra("POST_URL", intent.getStringExtra(Intent.EXTRA_TEXT))
        startActivity(next)
        finish()
    }
}
