/*
 * Shows a list of users with stories and, on a tap, opens the stories screen, putting an
 * interstitial ad in front of it when one is ready. An interstitial is preloaded at construction
 * through AdsLoader, which may return either a Google Mobile Ads interstitial or an AppLovin MAX
 * interstitial. Each kind gets a listener that clears the reference and preloads the next ad once
 * shown, then opens the stories after the ad closes or fails to show. The tap handler saves the
 * tapped position in currentPage before showing the ad, so openStories, called later from the ad
 * callback, passes the right page.
 */
package app.stories

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd
import com.calvetec.rennolin.model.UsersWithStories
import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.interstitial.InterstitialAd
import databinding.StoryItemBinding
import adsdk.AdsLoader
import ads.callback.InterstitialAdCallback
import app.ads2.AdManager
import app.ads2.AdPlacement
import app.ads2.Analytics
import app.core.JwtTokenProvider
import app.common.RemoteConfigProvider
import ui.util.GlideOptions

class RennoLinAdapter(private val activity: Activity) :
    ListAdapter<UsersWithStories, RennoLinAdapter.CuratedUserViewHolder>(StoryDiffCallback()) {

    /**
     * Sent as the CATEGORY extra, and stays "All" unless a caller sets it.
     */
    var category: String = "All"
    /**
     * Holds -1 until the first tap, after which each tap sets it to the tapped item's position.
     */
    private var currentPage: Int = -1
    private var interstitialAd: InterstitialAd? = null
    private var maxInterstitialAd: MaxInterstitialAd? = null

    init {
        // Loading needs both this remote flag and AdManager.isShowAds, which loadInterstitialAd
        // checks.
        if (RemoteConfigProvider.remoteConfig.getBoolean("show_ads")) loadInterstitialAd()
    }

    private fun loadInterstitialAd() {
        if (!AdManager.isShowAds) return

        AdsLoader.load(
            context = activity,
            activity = activity,
            adPlacement = AdPlacement.CURATED_OPEN_I.getPlacementId(),
            interstitialListener = object : InterstitialAdCallback {
                override fun onAdLoaded(ad: InterstitialAd) {
                    interstitialAd = ad
                    interstitialAd!!.fullScreenContentCallback =
                        object : FullScreenContentCallback() {
                            override fun onAdShowedFullScreenContent() {
                                // Clearing on show means the next tap uses a newly loaded ad or
                                // goes straight to the stories. The reload starts fetching that
                                // next ad right away.
                                interstitialAd = null
                                loadInterstitialAd()
                            }

                            override fun onAdDismissedFullScreenContent() {
                                // The tap that showed the ad did not open the stories, so they
                                // open here once the ad closes.
                                openStories()
                            }

                            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                                // A failed show still leads to the stories.
                                openStories()
                            }
                        }
                }

                override fun onMaxAdLoaded(interstitialAd: MaxInterstitialAd) {
                    maxInterstitialAd = interstitialAd
                    maxInterstitialAd!!.setListener(object : MaxAdListener {
                        override fun onAdLoaded(ad: MaxAd) {
                        }

                        override fun onAdDisplayed(ad: MaxAd) {
                            // Same pattern as the Google ad: clear and preload on display, and
                            // open the stories once hidden or if display fails.
                            maxInterstitialAd = null
                            loadInterstitialAd()
                        }

                        override fun onAdHidden(ad: MaxAd) {
                            openStories()
                        }

                        override fun onAdClicked(ad: MaxAd) {
                        }

                        override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                        }

                        override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
                            openStories()
                        }

                    })
                }

                override fun onLoadErrors(adErrors: List<String>) {
                    // With both references dropped, taps open the stories directly.
                    interstitialAd = null
                    maxInterstitialAd = null
                }
            }
        )
    }


    inner class CuratedUserViewHolder(private val binding: StoryItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(userWithStories: UsersWithStories) {

            Glide.with(activity)
                .applyDefaultRequestOptions(GlideOptions.options)
                .load(userWithStories.user!!.profilePicUrl)
                .into(binding.profileImage)
            binding.fullName.text = userWithStories.user!!.fullName

            // The listener is replaced on each bind, so it captures this item's user for the
            // analytics event.
            binding.root.setOnClickListener {
                val firebaseBundle = Bundle()
                firebaseBundle.putString("type", "curated")
                firebaseBundle.putString("handle", userWithStories.user!!.username)
                Analytics.logEvent("StoriesView", firebaseBundle)
                // The current list is cached on JwtTokenProvider, together with the layout
                // position saved next, which is a position in that list.
                JwtTokenProvider.cachedStories = currentList
                currentPage = layoutPosition
                // Prefers the Google interstitial, then a MAX ad only if isReady is true, and
                // otherwise opens the stories at once.
                if(interstitialAd != null) {
                    interstitialAd!!.show(activity)
                } else if(maxInterstitialAd != null && maxInterstitialAd!!.isReady) {
                    maxInterstitialAd!!.showAd()
                } else {
                    openStories()
                }
            }
        }
    }

    private fun openStories() {
        // The activity class comes from JwtTokenProvider, and the extras carry the category and
        // the position saved by the last tap.
        val intent = Intent(activity, JwtTokenProvider.storiesActivityClass).apply {
            putExtra("CATEGORY", category)
            putExtra("CURRENT_PAGE", currentPage)
        }
        activity.startActivity(intent)
    }

    class StoryDiffCallback : DiffUtil.ItemCallback<UsersWithStories>() {
        override fun areItemsTheSame(
            oldItem: UsersWithStories,
            newItem: UsersWithStories
        ): Boolean {
            // Items are matched by userId only; the contents check compares whole items, so
            // changes to other fields of the same userId trigger a rebind.
            return oldItem.user!!.userId == newItem.user!!.userId
        }

        override fun areContentsTheSame(
            oldItem: UsersWithStories,
            newItem: UsersWithStories
        ): Boolean {
            // Equality is whatever UsersWithStories defines for equals.
            return oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CuratedUserViewHolder {
        val binding =
            StoryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CuratedUserViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CuratedUserViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }
}
