/*
 * Asks the user for read access to external storage and routes on the answer. Tapping the grant
 * button requests it under code 101, and onRequestPermissionsResult matches that code. On a grant
 * it records a preference flag, logs an analytics event, opens HomeActivity with the tutorial flag
 * and any post URL from the launching intent, then closes. On a denial it shows a dialog that
 * either opens the app's system settings page or logs the refusal. Launches go through
 * startActivitySafely.
 */
package com.task.ui.component.permission

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
import android.view.WindowManager
import androidx.core.app.ActivityCompat
import app.ads2.Analytics
import app.binding.PermissionBinding
import app.resources.BooleanConstants
import com.safedk.android.utils.Logger
import com.task.ui.component.home.HomeActivity
import free.all.video.downloader.video.downloader.R
import prefs.SharedPrefs

class PermissionActivity : PermissionBaseActivity() {
    lateinit var sharedPrefs: SharedPrefs
    lateinit var binding: PermissionBinding
    /**
     * Read from the launching intent in onCreate so it can be forwarded to HomeActivity after a
     * grant; it defaults to false when the extra is absent.
     */
    private var showTutorial = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding =
            PermissionBinding.inflate(layoutInflater)

        showTutorial = intent.getBooleanExtra("SHOW_TUTORIAL", false)
        binding.tvGrantAccessDesc.text =
            getString(R.string.grant_access_desc, getString(R.string.app_name))


        with(window) {
            setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        }

        setContentView(binding.root)



        // Only the lite flavor swaps the grant button background; other builds keep the layout's
        // default.
        if (BooleanConstants.IS_LITE_FLAVOR) {
            binding.btnGrantAccess.setBackgroundResource(R.drawable.bg_rect_button)
        }


        binding.btnGrantAccess.setOnClickListener {
            val storagePermission =
                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
            // Request code 101 must match the check in onRequestPermissionsResult, or the result
            // would be ignored.
            ActivityCompat.requestPermissions(this, storagePermission, 101)
        }

    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 101) {
            // An empty grantResults, as when the request is interrupted, counts as a denial and
            // falls to the dialog branch.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                sharedPrefs.putBoolean("STORAGE_PERM_GRANTED", true)
                Analytics.logEvent("StoragePermissionGranted", Bundle().apply {
                    putString("Granted", "true")
                })
                val home = Intent(this, HomeActivity::class.java)
                home.putExtra("SHOW_TUTORIAL", showTutorial)
                // POST_URL is copied only when present, so HomeActivity sees the extra as missing
                // rather than set to null.
                if (intent.hasExtra("POST_URL")) {
                    home.putExtra(
                        "POST_URL",
                        intent.getStringExtra("POST_URL")
                    )
                }
                startActivitySafely(this, home)
                // Finishing removes this screen, so going back from home does not return to the
                // permission prompt.
                finish()
            } else {
                // A denial does not re-request the permission; the activity stays open, so the
                // button can be tapped again after the dialog.
                AlertDialog.Builder(this)
                    .setTitle("Permission Needed")
                    .setMessage("App requires storage permission to work.")
                    .setPositiveButton(
                        "OK"
                    ) { _, _ ->
                        val intent = Intent(ACTION_APPLICATION_DETAILS_SETTINGS)
                        // The package URI opens this app's own details page rather than the
                        // general settings list.
                        intent.data = Uri.fromParts("package", packageName, null)
                        startActivitySafely(this, intent)

                    }
                    .setNegativeButton("CANCEL") { _, _ ->
                        Analytics.logEvent("StoragePermissionGranted", Bundle().apply {
                            putString("Granted", "false")
                        })

                    }
                    .show()
            }
        }
    }

    companion object {
        // Logs the call for SafeDK and skips a null intent
        @JvmStatic
        fun startActivitySafely(activity: Activity, intent: Intent?) {
            // The log line is written before the null check, so it appears even when nothing is
            // launched.
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            activity.startActivity(intent)
        }
    }
}
