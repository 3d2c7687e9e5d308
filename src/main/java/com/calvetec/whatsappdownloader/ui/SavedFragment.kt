/*
 * Shows the files in MediaShareHelper.statusDir whose path contains .png, .jpg or .mp4 as a list,
 * newest first, and opens WaSliderActivity when an item is tapped. loadFiles is the only loader.
 * It refills fileList, builds a fresh FileAdapter over that list and swaps it into the
 * RecyclerView. It runs from initView, from every onResume and after a pull-to-refresh. The click
 * handler passes that same shared list and the tapped index to the viewer.
 */
package com.calvetec.whatsappdownloader.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import ui.adapters.FileAdapter

import app.ads2.Analytics

import free.all.video.downloader.video.downloader.R.id as Ids

import app.media.MediaShareHelper

import free.all.video.downloader.video.downloader.R

import java.io.File
import java.util.Arrays

class SavedFragment : Fragment(), FileAdapter.FileClickListener {

    companion object

    private val fileList = arrayListOf<String>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        Analytics.init(requireContext())
    }

    override fun onResume() {
        super.onResume()
        loadFiles()
    }

    /**
     * The viewer receives the whole list plus the tapped index, with isStatus set to 1;
     * StatusFragment sends 0 under the same key.
     */
    override fun onFileClick(position: Int, uri: String?) {
        val intent = Intent(activity, WaSliderActivity::class.java)
        intent.putExtra("ImageDataFile", fileList)
        intent.putExtra("isStatus", 1)
        intent.putExtra("Position", position)
        startActivity(intent)
        Analytics.logEvent("whatsAppStatusViewer", bundleOf("status" to "new status"))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_whatsapp_saved, container, false)
    }

    /**
     * Every branch reaches requireView, so this needs a live view. If listFiles returns null, the
     * list stays empty and the empty text keeps its old visibility, but an empty adapter is still
     * swapped in.
     */
    private fun loadFiles() {
        fileList.clear()
        val savedDirectory = File(MediaShareHelper.statusDir.absolutePath)
        val files = savedDirectory.listFiles()

        if (files != null) {
            try {
                // Newest first
                Arrays.sort<File>(files) { p0, p1 ->
                    compareByLastModified(
                        p0,
                        p1
                    )
                }
                for (file in files) {
                    // This is a case-sensitive substring test on the file URI: clip.mp4 is kept,
                    // NOTE.JPG is dropped and a.png.txt is kept.
                    if (Uri.fromFile(file).toString().contains(".png") || (Uri.fromFile(file)
                            .toString().contains(".jpg")) || (Uri.fromFile(file).toString()
                            .contains(".mp4"))) {
                        fileList.add(file.absolutePath)
                    }
                }
                // This visibility follows the listing after the extension filter above.
                if (fileList.isNotEmpty()) {
                    requireView().findViewById<TextView>(Ids.savedEmptyText).visibility = View.GONE
                } else {
                    requireView().findViewById<TextView>(Ids.savedEmptyText).visibility = View.VISIBLE
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // On failure only the refresh indicator is stopped. Entries added before the
                // exception stay in fileList and are still shown.
                requireView().findViewById<SwipeRefreshLayout>(Ids.savedSwipeRefresh).isRefreshing = false
            }
        }
        val fileAdapter = FileAdapter(requireContext(), fileList, this)
        requireView().findViewById<RecyclerView>(Ids.savedRecycler).swapAdapter(fileAdapter, true)
    }

    /**
     * Sorts by descending modification time. With f1 at 1000 and f2 at 2000 it returns 1, so f2
     * comes before f1; equal times give 0.
     */
    private fun compareByLastModified(f1: File, f2: File): Int {
        return if (f1.lastModified() < f2.lastModified()) {
            1
        } else {
            if (f1.lastModified() > f2.lastModified()) {
                -1
            } else {
                0
            }
        }
    }

    private fun initView() {
        loadFiles()

        requireView().findViewById<SwipeRefreshLayout>(Ids.savedSwipeRefresh).apply {
            setOnRefreshListener { onRefreshTriggered(this@SavedFragment) }
        }
    }

    private fun onRefreshTriggered(fragment: SavedFragment) {
        Handler(Looper.getMainLooper()).postDelayed({ reloadDelayed(fragment) }, 100)
        fragment.requireView().findViewById<SwipeRefreshLayout>(Ids.savedSwipeRefresh).isRefreshing = false
    }

    private fun reloadDelayed(fragment: SavedFragment) {
        // The view can be destroyed during the 100 ms delay, and loadFiles would then throw from
        // requireView, so the reload is skipped.
        if (fragment.view != null) fragment.loadFiles()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
