package ui.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.ads2.AdManager
import app.ads2.AdPlacement
import app.ads2.Analytics
import app.ads2.makeGone
import app.ads2.makeVisible
import app.binding.LinkDetectedDialogBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import free.all.video.downloader.video.downloader.R

/**
 * Bottom sheet that shows a detected link. The callback runs only when Open is pressed. The
 * defaults give the no-argument constructor that the system rebuilds the sheet with.
 */
class AutoPasteDialog(
    private val linkCopied: String = "",
    private var callback: () -> Unit = {}
) : BottomSheetDialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A rebuilt sheet has neither the link nor the callback, so it closes.
        if (savedInstanceState != null) dismiss()
    }

    /**
     * Lazy, so inflation uses the fragment's layoutInflater on first access. onCreateView returns
     * this root.
     */
    private val binding by lazy { LinkDetectedDialogBinding.inflate(layoutInflater) }

    private fun onOpenClicked(view: View) {
        Analytics.logEvent("AutoPaste", Bundle().apply {
            putString("ClickedOn", "Open")
        })
        // The callback runs before dismiss, so it fires while the fragment is still attached.
        callback()
        dismiss()
    }

    /**
     * dismiss() also leads here, so an Open tap logs both the Open and the Close events.
     */
    override fun onDismiss(dialog: DialogInterface) {
        Analytics.logEvent("AutoPaste", Bundle().apply {
            putString("ClickedOn", "Close")
        })
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Show banner ad
        AdManager.showAd(
            lifecycle, requireContext(), binding.flNativeAd, AdPlacement.GENERIC_BANNER
        )

        binding.txtURLCopied.text = linkCopied

        binding.btnOpen.setOnClickListener { onOpenClicked(it) }

        // Divider visibility follows the ad container's state as it stands right after showAd
        // returns.
        if (binding.flNativeAd.isVisible)
            binding.viewDivider.makeVisible()
        else binding.viewDivider.makeGone()

    }

    override fun getTheme(): Int {
        return R.style.ThemeOverlay_App_BottomSheetDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Returns the lazily inflated binding instead of inflating the layout id given to the
        // constructor.
        return binding.root
    }

}
