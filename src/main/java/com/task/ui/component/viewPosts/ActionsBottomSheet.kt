/*
 * Shows a bottom sheet with three rows for copy URL, share and delete, built in code rather than
 * from a layout file. Tapping a row calls the matching ActionListener method and then dismisses
 * the sheet. The caller must supply the listener through setActionListener before any row is
 * tapped, because every click handler dereferences it with !!. getTheme gives the dialog a custom
 * bottom-sheet theme.
 */
package com.task.ui.component.viewPosts

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import extensions.applyTextColor
import free.all.video.downloader.video.downloader.R

class ActionsBottomSheet : BottomSheetDialogFragment() {

    /**
     * The host implements these callbacks, and each one is called once per tap just before the
     * sheet closes.
     */
    interface ActionListener {
        fun onCopyUrl()
        fun onShare()
        fun onDelete()
    }

    /**
     * This is null until setActionListener runs, and it is kept only in this instance, not in the
     * arguments or saved state.
     */
    private var actionListener: ActionListener? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return LinearLayoutCompat(requireActivity()).apply {
            orientation = LinearLayoutCompat.VERTICAL
            // The same _10sdp size pads the container, each row, and the gap between each row's
            // icon and its text.
            val padding = resources.getDimensionPixelSize(R.dimen._10sdp)
            setPadding(padding, padding, padding, padding)
            // Despite its name, this is the copy-URL row, and clicking it calls onCopyUrl.
            val shareTextView = AppCompatTextView(requireActivity()).apply {
                text = this.resources.getString(R.string.copy_url)
                // The unit is COMPLEX_UNIT_PX because getDimension already returns pixels, so
                // passing an sp unit would scale the size twice.
                setTextSize(TypedValue.COMPLEX_UNIT_PX, this.resources.getDimension(R.dimen._16ssp))
                applyTextColor(ResourcesCompat.getColor(this.resources, R.color.text_color, null))
                val padding = this.resources.getDimensionPixelSize(R.dimen._10sdp)
                setPadding(padding, padding, padding, padding)
                setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_copy_24, 0, 0, 0)
                compoundDrawablePadding = resources.getDimensionPixelSize(R.dimen._10sdp)
            }
            // This is the share row, and clicking it calls onShare.
            val shareTextView1 = AppCompatTextView(requireActivity()).apply {
                text = this.resources.getString(R.string.share)
                setTextSize(TypedValue.COMPLEX_UNIT_PX, this.resources.getDimension(R.dimen._16ssp))
                applyTextColor(ResourcesCompat.getColor(this.resources, R.color.text_color, null))
                val padding = this.resources.getDimensionPixelSize(R.dimen._10sdp)
                setPadding(padding, padding, padding, padding)
                setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_share, 0, 0, 0)
                compoundDrawablePadding = resources.getDimensionPixelSize(R.dimen._10sdp)
            }
            val deleteTextView = AppCompatTextView(requireActivity()).apply {
                text = this.resources.getString(R.string.delete)
                setTextSize(TypedValue.COMPLEX_UNIT_PX, this.resources.getDimension(R.dimen._16ssp))
                applyTextColor(ResourcesCompat.getColor(this.resources, R.color.text_color, null))
                val padding = this.resources.getDimensionPixelSize(R.dimen._10sdp)
                setPadding(padding, padding, padding, padding)
                setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_delete, 0, 0, 0)
                compoundDrawablePadding = resources.getDimensionPixelSize(R.dimen._10sdp)
            }
            // The order of these calls sets the on-screen order from top to bottom: copy URL, then
            // share, then delete.
            addView(shareTextView)
            addView(shareTextView1)
            addView(deleteTextView)

            // The listener runs before dismiss, so the host acts while the sheet is still
            // attached.
            shareTextView1.setOnClickListener {
                actionListener!!.onShare()
                dismiss()
            }
            deleteTextView.setOnClickListener {
                actionListener!!.onDelete()
                dismiss()
            }
            shareTextView.setOnClickListener {
                actionListener!!.onCopyUrl()
                dismiss()
            }
        }
    }

    override fun getTheme(): Int {
        return R.style.ThemeOverlay_App_BottomSheetDialog
    }

    /**
     * Returns this so the call can be chained between construction and show.
     */
    fun setActionListener(actionListener: ActionListener): ActionsBottomSheet {
        this.actionListener = actionListener
        return this
    }
}
