package utils

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import android.view.Window
import androidx.viewbinding.ViewBinding
import app.binding.WatchAdBinding
import com.task.userProfile.WatchAdListener

/** A borderless dialog showing binding's root, width pixels wide; setupViews wires its views. */
fun <B : ViewBinding> Activity.createDialog(
    binding: B,
    width: Int = (resources.displayMetrics.widthPixels * 0.9).toInt(),
    setupViews: (B) -> Unit = {}
): Dialog = Dialog(this).apply {
    requestWindowFeature(Window.FEATURE_NO_TITLE)
    setContentView(binding.root)
    window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
    setupViews(binding)
}

/** The watch-ad dialog: close dismisses it, watch reports to the listener; the Pro text is read on each show. */
fun Activity.createDialog(binding: WatchAdBinding, listener: WatchAdListener): Dialog {
    lateinit var dialog: Dialog
    dialog = createDialog(binding) { b ->
        b.closeButton.setOnClickListener { dialog.dismiss(); listener.onCloseClicked(dialog) }
        b.btnWatchAd.setOnClickListener { listener.onWatchClicked(dialog, b.progressLoading) }
    }
    dialog.setOnShowListener { binding.proPromotion.text = listener.getUpgradeMessage() }
    return dialog
}
