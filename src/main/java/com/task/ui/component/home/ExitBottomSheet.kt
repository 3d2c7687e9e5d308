/*
 * Shows a bottom-sheet exit prompt that recolours its text for the dark_mode preference, can move
 * a caller-supplied FrameLayout to the top of the sheet, and then either closes the whole task or
 * just the sheet. Supply the layout through newInstance before the sheet is shown, because
 * onViewCreated reads it. It is held in a plain field rather than in arguments, so a sheet the
 * system recreates comes back without it.
 */
package com.task.ui.component.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import free.all.video.downloader.video.downloader.R

import app.binding.FragmentExitSheetBinding

import prefs.SharedPrefs

import sg.ThemeUtils

class ExitBottomSheet : BottomSheetDialogFragment() {
    private lateinit var binding: FragmentExitSheetBinding
    /**
     * Set only by newInstance. When it is null, the sheet keeps the first child from its own
     * layout.
     */
    private var nativeAdLayout: FrameLayout? = null

    companion object {
        /**
         * Keeps a reference to the given layout on the new sheet; the reference is not written to
         * the fragment's arguments.
         */
        fun newInstance(nativeAdLayout: FrameLayout): ExitBottomSheet {
            return ExitBottomSheet().apply {
                this.nativeAdLayout = nativeAdLayout
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_exit_bottom_sheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentExitSheetBinding.bind(view)
        context?.let {
            val whitColor = ContextCompat.getColor(it, R.color.white)
            val blackColor = ContextCompat.getColor(it, R.color.black)

            // In dark mode the background takes the theme's colorSurface and all three texts turn
            // white. Otherwise only text colours change, and the message uses text_color instead
            // of black.
            if (SharedPrefs.getBoolean("dark_mode", false)) {
                binding.sheetLayout.setBackgroundColor(
                    ThemeUtils.resolveColor(it.theme, R.attr.colorSurface)
                )
                binding.dismissButton.setTextColor(whitColor)
                binding.exitButton.setTextColor(whitColor)
                binding.messageText.setTextColor(whitColor)
            } else {
                binding.dismissButton.setTextColor(blackColor)
                binding.exitButton.setTextColor(blackColor)
                binding.messageText.setTextColor(ContextCompat.getColor(it, R.color.text_color))
            }
        }
        // A FrameLayout found as the root's first child is treated as a placeholder and removed.
        // The ad layout is then detached from any earlier parent, because a View can have only one
        // parent and addView would throw otherwise.
        nativeAdLayout?.let { adLayout ->
            (binding.root.getChildAt(0))?.let { placeholder ->
                if (placeholder is FrameLayout) {
                    binding.root.removeView(placeholder)
                }
            }
            (adLayout.parent as? ViewGroup)?.removeView(adLayout)

            // Add the native ad layout as the first child
            binding.root.addView(adLayout, 0)
        }

        // Dismissing without the state check still works after onSaveInstanceState. finishAffinity
        // then closes this activity and those below it in the task; the cast requires a
        // HomeActivity host.
        binding.exitButton.setOnClickListener {
            dismissAllowingStateLoss()
            (context as HomeActivity).finishAffinity()
        }
        binding.dismissButton.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }
}
