/*
 * Drives storage access for the app. requestStoragePermission asks for the runtime read permission
 * when it is missing, or, on API 29 and later once it is granted, moves on to
 * requestStatusFolderAccess. That method checks that a hard-coded package is installed, builds a
 * document-tree picker intent whose initial uri points at a status folder, and shows a confirm
 * dialog. Allow launches the picker and then a guide overlay shortly after. isFolderSelected
 * reports whether a folder choice has been stored in preferences.
 */
package app.ads2

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.storage.StorageManager
import android.widget.Toast
import androidx.annotation.RequiresApi
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.task.ui.component.permission.PermGuideOverlayActivity
import prefs.SharedPrefs
import java.io.File

object PermissionHelper {

    fun Activity.requestStoragePermission() {
        if (hasStoragePermission()) {
            if (Build.VERSION.SDK_INT >= 29) {
                requestStatusFolderAccess(this)
            }
        }
        else {
            // Up to API 32 the single legacy read permission is requested; from 33 the two media
            // permissions replace it, matching the checks in hasStoragePermission. Results come
            // back under request code 101.
            if (Build.VERSION.SDK_INT <= 32) {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                    101
                )

            } else {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_IMAGES),
                    101
                )
            }
        }
    }

    fun Context.hasStoragePermission(): Boolean {
        val permissionStatus: Boolean
        if (Build.VERSION.SDK_INT < 33) {
            permissionStatus = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
        }
        else {
            // On API 33 and later, both media permissions must be granted for this to return true.
            permissionStatus = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_VIDEO) == PackageManager.PERMISSION_GRANTED
            &&
                    ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED
        }

        return permissionStatus
    }

    @RequiresApi(29)
    fun requestStatusFolderAccess(activity: Activity) {
        if (!isPackageInstalled(activity,"com.whatsapp")) {
            Toast.makeText(
                activity,
                "Whats App Not installed",
                Toast.LENGTH_SHORT
            ).show()
            return
        }

        val storageManager =
            activity.getSystemService(Context.STORAGE_SERVICE) as StorageManager

        val statusFolderURI: String
        // The newer media folder is preferred over the legacy one; if neither exists, the path
        // stays empty and only the volume prefix ends up in the initial uri.
        val newWahttsAppFolder = File("${Environment.getExternalStorageDirectory()}/Android/media/com.whatsapp/WhatsApp/Media/.Statuses").isDirectory
        statusFolderURI = if (newWahttsAppFolder) {
            "Android%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia%2F.Statuses"
        }
        else if (File("${Environment.getExternalStorageDirectory()}/WhatsApp/Media/.Statuses").isDirectory) {
            "WhatsApp%2FMedia%2F.Statuses"
        }
        else {
            ""
        }
        val intent: Intent = storageManager.primaryStorageVolume.createOpenDocumentTreeIntent()
        val waStatusDir: Uri? = intent.getParcelableExtra("android.provider.extra.INITIAL_URI")
        // The picker's initial uri is turned from a root uri into a document uri: "/root/" becomes
        // "/document/", then an encoded colon and the encoded folder path are added, so
        // ".../root/primary" becomes ".../document/primary%3A" followed by the folder.
        var scheme: String = waStatusDir.toString()
        scheme = scheme.replace("/root/", "/document/");
        scheme += "%3A$statusFolderURI"
        intent.putExtra("android.provider.extra.INITIAL_URI", Uri.parse(scheme))
        // Read, write, prefix and persistable grants are requested so that the grant on the chosen
        // tree can be made persistent.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        intent.addFlags(Intent.FLAG_GRANT_PREFIX_URI_PERMISSION)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION)
        val alertDialog = AlertDialog.Builder(activity)
            .setTitle("Allow Files Permission")
            .setMessage("You need to allow file system permission to get access to the whatsapp status folder.\nYou wont be able to use the app without this permission.")
            .setPositiveButton("Allow") { di, i -> onAllowClicked(activity,intent,di,i) }
            .setNegativeButton("Dont Allow") { di, i -> onDenyClicked(di, i) }
            .create()
        alertDialog.show()
    }

    private fun onDenyClicked(di: DialogInterface, i: Int) {
        di.dismiss()
    }

    private fun onAllowClicked(activity: Activity, intent: Intent, di: DialogInterface, i: Int) {
        di.dismiss()
        // The picker result arrives under request code 1012; one second later, the guide overlay
        // activity is started from the main looper.
        activity.startActivityForResult(intent, 1012)
        val mainHandler = Handler(Looper.getMainLooper())
        mainHandler.postDelayed({
            openPermissionGuide(activity)
        }, 1000)
    }

    private fun openPermissionGuide(activity: Activity) {
        activity.startActivity(Intent(activity, PermGuideOverlayActivity::class.java))
    }

    /**
     * Below API 29 this is always true; from 29 it is false only while the stored preference
     * string is empty.
     */
    fun isFolderSelected(sharedPrefs: SharedPrefs): Boolean {
        if (Build.VERSION.SDK_INT >= 29) {
            val waStatusDir = SharedPrefs.getString("WAStatusDir", "")
            if (waStatusDir == "") {
                return false
            }
        }
        return true
    }

    /**
     * getPackageInfo throws NameNotFoundException for an absent package, which maps to false.
     */
    fun isPackageInstalled(activity: Activity, packageId: String) : Boolean {
        return try {
            activity.packageManager.getPackageInfo(
                packageId,
                0
            )
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }
}
