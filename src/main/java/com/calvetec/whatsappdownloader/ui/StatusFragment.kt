/*
 * Lists the statuses returned by MediaShareHelper.listStatuses and opens WaSliderActivity on a
 * tapped one. When no listing is possible it shows a Grant Access prompt that opens the status
 * folder. loadStatuses is the only loader; it runs once from initView and again after each
 * pull-to-refresh. It replaces fileArrayList and, for a non-empty result, attaches a new
 * FileAdapter. A refresh first empties the list the current adapter holds, then reloads after a
 * short delay.
 */
package com.calvetec.whatsappdownloader.ui

import android.content.Context
import android.content.Intent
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

class StatusFragment : Fragment(), FileAdapter.FileClickListener {

    private var menuVisible = false
    /**
     * Assigned in initView before the first load; onFileClick reads it, so a click can only come
     * after that.
     */
    lateinit var fileArrayList: ArrayList<String>
    private var adapter: FileAdapter? = null

    companion object {
        private var statusKey: String = "isStatus"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!MediaShareHelper.statusDir.exists()) MediaShareHelper.statusDir.mkdirs()
        initView()
    }

    override fun setMenuVisibility(isVisibleToUser: Boolean) {
        super.setMenuVisibility(isVisibleToUser)
        menuVisible = isVisibleToUser
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Analytics.init(requireContext())
        return inflater.inflate(R.layout.fragment_whatsapp_status, container, false)
    }

    override fun onFileClick(position: Int, uri: String?) {
        val intent = Intent(activity, WaSliderActivity::class.java)
        intent.putExtra("ImageDataFile", fileArrayList)
        // Status items are sent with 0 under isStatus; SavedFragment sends 1.
        intent.putExtra(statusKey, 0)
        intent.putExtra("Position", position)
        startActivity(intent)
        Analytics.logEvent("whatsAppStatusViewer", bundleOf("status" to "history status"))
    }

    private fun initView() {
        fileArrayList = arrayListOf()
        loadStatuses(context!!)
        requireView().findViewById<SwipeRefreshLayout>(Ids.statusSwipeRefresh).setOnRefreshListener {
            onRefreshTriggered(this)
        }
    }

    private fun loadStatuses(context: Context) {
        val loaded = MediaShareHelper.listStatuses(context)
        // A null result makes the prompt clickable. An empty list shows the same text but leaves
        // its wording and listener unchanged.
        if (loaded == null) {
            requireView().findViewById<TextView>(Ids.grantAccessText).apply {
                text = "Grant Access"
                visibility = View.VISIBLE
                setOnClickListener { onGrantAccessClicked(this@StatusFragment, it) }
            }
        } else {
            fileArrayList = loaded
            if (fileArrayList.size != 0) {
                requireView().findViewById<TextView>(Ids.grantAccessText).visibility = View.GONE
                adapter = FileAdapter(requireContext(), fileArrayList, this)
                requireView().findViewById<RecyclerView>(Ids.statusRecycler).adapter = adapter
            } else {
                requireView().findViewById<TextView>(Ids.grantAccessText).visibility = View.VISIBLE
            }
        }
    }

    private fun onGrantAccessClicked(fragment: StatusFragment, view: View) {
        MediaShareHelper.openStatusFolder(fragment.requireActivity())
    }

    private fun onRefreshTriggered(fragment: StatusFragment) {
        // Clearing the adapter's own list and notifying empties the screen at once. If the reload
        // then finds nothing, the old adapter stays attached to that empty list.
        fragment.fileArrayList.clear()
        fragment.adapter?.notifyDataSetChanged()
        Handler(Looper.getMainLooper()).postDelayed({ reloadDelayed(fragment) }, 100)
    }

    private fun reloadDelayed(fragment: StatusFragment) {
        // The reload is skipped if the view is gone when the 100 ms delay ends, because
        // loadStatuses and the line below both need it.
        if (fragment.view == null) return
        fragment.loadStatuses(fragment.context!!)
        fragment.requireView().findViewById<SwipeRefreshLayout>(Ids.statusSwipeRefresh).isRefreshing = false
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
