/*
 * Shows a three-page tutorial in a dialog, with a dots indicator bound to the pager. A Next button
 * advances one page and a Got it button dismisses the dialog. The binding is set in onViewCreated
 * before any listener is registered. SliderPageChangeListener reads it to swap the buttons as
 * pages change.
 */
package com.calvetec.whatsappdownloader.ui

import android.os.Bundle
import android.view.View

import androidx.fragment.app.DialogFragment
import androidx.viewpager.widget.ViewPager

import databinding.DialogFragmentSliderBinding

import ui.adapters.LayoutPagerAdapter

import app.ads2.makeInvisible as concealView
import app.ads2.makeGone as hideView
import media.setDialogSize
import app.ads2.makeVisible as showView

import free.all.video.downloader.video.downloader.R

class SliderDialogFragment : DialogFragment(R.layout.dialog_fragment_slider) {

    lateinit var binding: DialogFragmentSliderBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = DialogFragmentSliderBinding.bind(view)
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        setDialogSize(this, 85, 75)

        // The number of layouts sets both the page count and the index that
        // SliderPageChangeListener treats as the last page.
        val layouts = listOf(R.layout.layout_slider_1, R.layout.layout_slider_2, R.layout.layout_slider_3)
        binding.vpTutorial.adapter = LayoutPagerAdapter(requireActivity(), layouts)
        binding.wormDotsIndicator.setViewPager(binding.vpTutorial)

        binding.btnNext.setOnClickListener {
            onNextClicked(this, it)
        }

        binding.btnGotIt.setOnClickListener {
            onGotItClicked(this, it)
        }

        binding.vpTutorial.addOnPageChangeListener(SliderPageChangeListener(layouts, this))
    }

    private fun onNextClicked(fragment: SliderDialogFragment, view: View) {
        // ViewPager clamps the index to its page count, so pressing Next on the last page leaves
        // the pager there.
        fragment.binding.vpTutorial.currentItem += 1
    }

    private fun onGotItClicked(fragment: SliderDialogFragment, view: View) {
        fragment.dialog?.dismiss()
    }

    private class SliderPageChangeListener(
        private val layouts: List<Int>,
        private val fragment: SliderDialogFragment
    ) : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

        override fun onPageSelected(position: Int) {
            // With three layouts the last index is 2. There Got it appears, Next turns invisible
            // but keeps its space, and the dots are removed from the layout. Visibility changes
            // only on a page selection, so the first page keeps the layout's initial states.
            if (position == layouts.size - 1) {
                fragment.binding.btnGotIt.showView().also {
                    fragment.binding.btnNext.concealView()
                }.also {
                    fragment.binding.wormDotsIndicator.hideView()
                }
            } else {
                fragment.binding.btnNext.showView()
                fragment.binding.wormDotsIndicator.showView()
                fragment.binding.btnGotIt.hideView()
            }
        }

        override fun onPageScrollStateChanged(state: Int) {}
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
