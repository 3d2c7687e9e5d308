/*
 * Concrete tab item binding that finds its views through a 7-slot array and tracks changes in
 * mDirtyFlags, with bits for tab (0x1), selected (0x2) and full invalidation (0x4). Each setter
 * stores a value, sets its bit, notifies observers and schedules a rebind. executeBindings takes
 * and clears the mask under a lock, then reruns only the blocks whose mask matches. The Tab block
 * sets two images, the subtitle and the background, and the selected block sets titleText's
 * visibility.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.BindingAdapters;

public class TabsItemBindingImpl extends TabsItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // ivCloseTab has an ID but no expression; its slot 6 is passed to the base class as
        // tabIcon.
        sViewsWithIds.put(free.all.video.downloader.video.downloader.R.id.ivCloseTab, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public TabsItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private TabsItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable local fields. The root in slot 0 is the CardView, and slot 1 is an inner
        // ConstraintLayout whose background this binding sets. Slots 2 to 5 are checkIcon,
        // subtitleText, badgeIcon and titleText.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        this.cardView.setTag(null);
        this.checkIcon.setTag(null);
        this.badgeIcon.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView0.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass fills every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is part of both block masks, 0x5 and 0x6, so a full invalidation reruns
                // every update.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable ID 6 is tab and 2 is selected; other IDs return false, so callers see the
        // variable is not part of this layout.
        if (6 == variableId) {
            setTab((com.calvetec.roomdb.tabs.entity.Tab) variable);
        }
        else if (2 == variableId) {
            setSelected((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTab(@Nullable com.calvetec.roomdb.tabs.entity.Tab Tab) {
        this.tab = Tab;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setSelected(@Nullable java.lang.Boolean Selected) {
        this.selected = Selected;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing together under the lock keeps a bit set by a concurrent setter for
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String tabLogo = null;
        java.lang.String tabTitle = null;
        boolean tabIsCurrent = false;
        com.calvetec.roomdb.tabs.entity.Tab tab = this.tab;
        android.graphics.drawable.Drawable mboundView0AndroidDrawableTabsItemSelectedBgMboundView0AndroidDrawableTabsItemBg = null;
        java.lang.Boolean selected = this.selected;
        java.lang.String tabImage = null;
        boolean selectedBoolean = false;
        int selectedTitleTextAndroidVisibilityVISIBLEVISEDAndroidColorWhiteTitleTextAndroidVisibilityGONE = 0;

        // Runs when tab changed or on full invalidation. A null tab leaves logo, image and title
        // null and current false, which picks tabs_item_bg; a current tab picks
        // tabs_item_selected_bg instead.
        if ((dirtyFlags & 0x5L) != 0) {



                if (tab != null) {
                    // read Tab.current
                    tabIsCurrent = tab.isCurrent();
                    // read Tab.title
                    tabTitle = tab.getTitle();
                    // read Tab.image
                    tabImage = tab.getImage();
                    // read Tab.logo
                    tabLogo = tab.getLogo();
                }
            if((dirtyFlags & 0x5L) != 0) {
                if(tabIsCurrent) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read Tab.current ? @drawable/tabs_item_selected_bg : @drawable/tabs_item_bg
                mboundView0AndroidDrawableTabsItemSelectedBgMboundView0AndroidDrawableTabsItemBg = tabIsCurrent ? androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView0.getContext(), free.all.video.downloader.video.downloader.R.drawable.tabs_item_selected_bg) : androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView0.getContext(), free.all.video.downloader.video.downloader.R.drawable.tabs_item_bg);
        }
        // safeUnbox maps a null selected to false, so a null or false value hides titleText and
        // only true shows it.
        if ((dirtyFlags & 0x6L) != 0) {



                // read unbox(selected)
                selectedBoolean = androidx.databinding.ViewDataBinding.safeUnbox(selected);
            if((dirtyFlags & 0x6L) != 0) {
                if(selectedBoolean) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read unbox(selected) ? View.VISIBLE : View.GONE
                selectedTitleTextAndroidVisibilityVISIBLEVISEDAndroidColorWhiteTitleTextAndroidVisibilityGONE = ((selectedBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The Tab's logo goes to checkIcon, its image to badgeIcon and its title to
            // subtitleText; titleText gets no text here, only its visibility.
            BindingAdapters.loadImage(this.checkIcon, tabLogo);
            BindingAdapters.loadImage(this.badgeIcon, tabImage);
            // The background is set on the inner ConstraintLayout, not on the root CardView.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, mboundView0AndroidDrawableTabsItemSelectedBgMboundView0AndroidDrawableTabsItemBg);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, tabTitle);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.titleText.setVisibility(selectedTitleTextAndroidVisibilityVISIBLEVISEDAndroidColorWhiteTitleTextAndroidVisibilityGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): tab
        flag 1 (0x2L): selected
        flag 2 (0x4L): invalidate all
        flag 3 (0x8L): unbox(selected) is false
        flag 4 (0x10L): unbox(selected) is true
        flag 5 (0x20L): Tab.current is false
        flag 6 (0x40L): Tab.current is true
    flag mapping end*/
}
