/*
 * Shows a bottom sheet of three actions for one tab-history row: open its URL, copy its URL to the
 * clipboard, or delete it. The host calls bindItem and setActionListener before showing the sheet,
 * and each tap hands item or its url to the listener or the clipboard and then dismisses the
 * sheet. The row survives recreation through the saved state bundle, but the listener is then
 * recovered only from the parent fragment.
 */
package com.task.ui.component.webview

import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.setPadding
import com.calvetec.roomdb.tabs.entity.TabHistoryModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import weblinks.TabHistoryCallback
import free.all.video.downloader.video.downloader.R
import app.ads2.copyToClipboard
import app.ads2.showToast
import styling.TextColorUtil

class TabHistoryItemActions : BottomSheetDialogFragment() {
    private var actionListener: TabHistoryCallback? = null
    /**
     * bindItem must set this before the sheet is shown or saved, because the click handlers and
     * onSaveInstanceState read it, and reading a lateinit property before assignment throws.
     */
    lateinit var item: TabHistoryModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A sheet the system rebuilds gets its row back from the saved state, and the history
        // screen that shows it as its listener.
        if (savedInstanceState != null) {
            // The non-null assertion throws if the bundle holds no item under this key, so the key
            // must match the one written in onSaveInstanceState.
            item = savedInstanceState.getParcelable<TabHistoryModel>("item")!!
            // A listener passed through setActionListener is not kept across recreation; if the
            // parent fragment does not implement the callback, the listener stays null and the
            // open and delete rows only dismiss the sheet.
            actionListener = parentFragment as? TabHistoryCallback
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("item", item)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val ctx = requireContext()
        // Create the root layout
        val linearLayout = LinearLayoutCompat(ctx).apply {
            orientation = LinearLayoutCompat.VERTICAL
            setPadding(resources.getDimensionPixelSize(R.dimen._10sdp))
        }

        // Create and add TextViews to the layout
        linearLayout.addView(AppCompatTextView(ctx).apply {
            text = resources.getString(R.string.open)
            // getDimension already returns pixels scaled for the screen, so the size is set in PX
            // units to avoid scaling it a second time.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen._16ssp))
            TextColorUtil.setTextColorCompat(
                this, ResourcesCompat.getColor(resources, R.color.text_color, null)
            )
            setPadding(resources.getDimensionPixelSize(R.dimen._10sdp))
            setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_open_24, 0, 0, 0)
            compoundDrawablePadding = resources.getDimensionPixelSize(R.dimen._10sdp)
            setOnClickListener {
                actionListener?.onTabUrlSelected(item.url)
                dismiss()
            }
        })
        linearLayout.addView(AppCompatTextView(ctx).apply {
            text = ctx.getString(R.string.copy_url)
            setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen._16ssp))
            TextColorUtil.setTextColorCompat(
                this, ResourcesCompat.getColor(resources, R.color.text_color, null)
            )
            setPadding(resources.getDimensionPixelSize(R.dimen._10sdp))
            setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_copy_24, 0, 0, 0)
            compoundDrawablePadding = resources.getDimensionPixelSize(R.dimen._10sdp)
            setOnClickListener {
                // The clip label is the fixed text label, and the toast confirms the copy before
                // the sheet closes.
                copyToClipboard(ctx, item.url, "label")
                ctx.showToast("Copied to Clipboard")
                dismiss()
            }
        })
        linearLayout.addView(AppCompatTextView(ctx).apply {
            text = resources.getString(R.string.delete)
            setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen._16ssp))
            TextColorUtil.setTextColorCompat(
                this, ResourcesCompat.getColor(resources, R.color.text_color, null)
            )
            setPadding(resources.getDimensionPixelSize(R.dimen._10sdp))
            setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_delete, 0, 0, 0)
            compoundDrawablePadding = resources.getDimensionPixelSize(R.dimen._10sdp)
            setOnClickListener {
                // The delete row passes the whole row object, while the open row passes only its
                // url.
                actionListener?.onTabHistoryAdded(item)
                dismiss()
            }
        })
        return linearLayout
    }

    fun bindItem(item1 : TabHistoryModel) {
        item = item1
    }

    fun setActionListener(actionListener: TabHistoryCallback) {
        this.actionListener = actionListener
    }
}
