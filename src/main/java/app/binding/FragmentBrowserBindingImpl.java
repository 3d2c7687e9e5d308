/*
 * Concrete browser binding that finds its views through an 11-slot array, records changed inputs
 * as bits in mDirtyFlags, and applies in executeBindings only the view updates those bits call
 * for. Each setter stores its value, sets its bit, notifies observers and schedules a rebind.
 * executeBindings then takes and clears the mask in one locked step, derives the counter text and
 * visibilities from tabIndex, and rewires the click handlers around the current navigator. The
 * toolbar is a contained binding, so invalidation, pending checks, the lifecycle owner and
 * execution are forwarded to it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.BindingAdapters;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Binding for the browser screen. It drives a tab counter and five click areas forwarding to
 * BrowserNavigator, and it passes the view model and loading state to the included toolbar
 * binding.
 */
public class FragmentBrowserBindingImpl extends FragmentBrowserBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The eleven slots match the count given to mapBindings; the root in slot 0 includes
        // layout_browser_toolbar, whose binding lands in slot 8.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, new String[]{"layout_browser_toolbar"}, new int[]{8}, new int[]{free.all.video.downloader.video.downloader.R.layout.layout_browser_toolbar});
        sViewsWithIds = new SparseIntArray();
        // Views with IDs but no expressions still get slots 9 and 10, so the constructor can pass
        // them on as webViewContainer and cardView.
        sViewsWithIds.put(free.all.video.downloader.video.downloader.R.id.webViewContainer, 9);
        sViewsWithIds.put(free.all.video.downloader.video.downloader.R.id.cvBottomActionContainer, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Image view from slot 6, shown only when tabIndex is not greater than 0, the reverse of
     * counterText.
     */
    @NonNull
    private final android.widget.ImageView mboundView6;
    // listeners
    private BackClickHandler mViewModelOnHomeInvoke;
    private ForwardClickHandler mViewModelOnBookmarkInvoke;
    private RefreshClickHandler mViewModelOnMenuOpenInvoke;
    private HomeClickHandler mViewModelOnStopInvoke;
    private TabsClickHandler mViewModelOnCloseTabInvoke;

    public FragmentBrowserBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentBrowserBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is tracked, the toolbar as field 0, matching onFieldChange. The slots
        // map as 3 topLeft, 7 topRight, 2 bottomLeft, 1 bottomRight, 5 bottom and 4 counterText.
        super(bindingComponent, root, 1
            , (androidx.cardview.widget.CardView) bindings[10]
            , (BrowserBinding) bindings[8]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (androidx.fragment.app.FragmentContainerView) bindings[9]
            );
        // Registers the toolbar as local field 0, so its property changes reach onFieldChange and
        // mark this binding dirty.
        setContainedBinding(this.toolbarLayout);
        // Clears the tags that mapBindings used to find the views.
        this.topLeftContainer.setTag(null);
        this.topRightContainer.setTag(null);
        this.bottomLeftContainer.setTag(null);
        this.bottomRightContainer.setTag(null);
        this.bottomContainer.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.counterText.setTag(null);
        setRootTag(root);
        // Starting fully invalid makes the first executeBindings apply every block.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x10 is set, replacing the field's all-ones start value. Every block
                // mask tested in executeBindings (0x12, 0x14, 0x18) contains it, so all of the
                // blocks run.
                mDirtyFlags = 0x10L;
        }
        toolbarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending if this binding has dirty bits or the included toolbar still has unapplied
            // changes.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbarLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable IDs: 11 is tabIndex, 1 is viewModel and 10 is loading. Any other ID returns
        // false, so the caller learns the variable is not part of this layout; a value of the
        // wrong type fails in the cast.
        if (11 == variableId) {
            setTabIndex((java.lang.Integer) variable);
        }
        else if (1 == variableId) {
            setViewModel((com.task.ui.screens.browser.BrowserNavigator) variable);
        }
        else if (10 == variableId) {
            setLoading((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLoading(@Nullable java.lang.Boolean Loading) {
        this.loading = Loading;
        synchronized(this) {
            // Bit 0x8 is tested only by the 0x18 block, which forwards loading to the toolbar.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.task.ui.screens.browser.BrowserNavigator ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 drives the 0x14 blocks, which rebuild all five click handlers and update the
            // toolbar's navigator.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setTabIndex(@Nullable java.lang.Integer TabIndex) {
        this.tabIndex = TabIndex;
        synchronized(this) {
            // Bit 0x2 drives both 0x12 blocks, which recompute the counter text and the two
            // visibilities.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarLayout((BrowserBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbarLayout(BrowserBinding ToolbarLayout, int fieldId) {
        // Field ID 0 means every property of the toolbar changed. Only then is bit 0x1 set and
        // true returned, which makes the base class schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the mask under one lock means a setter that runs after this point
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.task.ui.screens.browser.BrowserNavigator viewModel = this.viewModel;
        java.lang.String tabIndextoString = null;
        java.lang.Integer tabIndex = this.tabIndex;
        java.lang.Boolean loading = this.loading;
        int tabIndexGreaterThan0ViewVISIBLEViewGONE = 0;
        int tabIndexGreaterThan0ViewGONEViewVISIBLE = 0;
        int safeUnboxTabIndex1 = 0;
        BackClickHandler viewModelOnHomeInvoke = null;
        ForwardClickHandler viewModelOnBookmarkInvoke = null;
        RefreshClickHandler viewModelOnMenuOpenInvoke = null;
        HomeClickHandler viewModelOnStopInvoke = null;
        TabsClickHandler viewModelOnCloseTabInvoke = null;

        // Runs when tabIndex changed or on full invalidation; safeUnbox maps null to 0. Example:
        // tabIndex 3 gives the text "3", counterText VISIBLE and mboundView6 GONE. tabIndex 0
        // gives the text "0" but counterText GONE and mboundView6 VISIBLE. A null tabIndex does
        // the same with null text.
        if ((dirtyFlags & 0x12L) != 0) {



                // read safeUnbox(tabIndex)
                safeUnboxTabIndex1 = androidx.databinding.ViewDataBinding.safeUnbox(tabIndex);
                // read tabIndex.toString()
                tabIndextoString = (tabIndex != null) ? tabIndex.toString() : null;
            if((dirtyFlags & 0x12L) != 0) {
                if( (safeUnboxTabIndex1 > 0) ) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
            }
                // read (safeUnbox(tabIndex) > 0) ? View.VISIBLE : View.GONE
                tabIndexGreaterThan0ViewVISIBLEViewGONE = ((safeUnboxTabIndex1) > (0)) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                // read safeUnbox(tabIndex) > 0 ? View.GONE : View.VISIBLE
                tabIndexGreaterThan0ViewGONEViewVISIBLE = ((safeUnboxTabIndex1 > 0 )) ? (android.view.View.GONE) : (android.view.View.VISIBLE);

        }
        // Runs when the navigator changed or on full invalidation. With a navigator, each cached
        // handler is pointed at it; with null, every handler local stays null and setOnSafeClick
        // receives null for all five containers.
        if ((dirtyFlags & 0x14L) != 0) {



                if (viewModel != null) {
                    // read viewModel::onHome
                    viewModelOnHomeInvoke = (((mViewModelOnHomeInvoke == null) ? (mViewModelOnHomeInvoke = new BackClickHandler()) : mViewModelOnHomeInvoke).setValue(viewModel));
                    // read viewModel::onBookmark
                    viewModelOnBookmarkInvoke = (((mViewModelOnBookmarkInvoke == null) ? (mViewModelOnBookmarkInvoke = new ForwardClickHandler()) : mViewModelOnBookmarkInvoke).setValue(viewModel));
                    // read viewModel::onMenuOpen
                    viewModelOnMenuOpenInvoke = (((mViewModelOnMenuOpenInvoke == null) ? (mViewModelOnMenuOpenInvoke = new RefreshClickHandler()) : mViewModelOnMenuOpenInvoke).setValue(viewModel));
                    // read viewModel::onShowTabs
                    viewModelOnStopInvoke = (((mViewModelOnStopInvoke == null) ? (mViewModelOnStopInvoke = new HomeClickHandler()) : mViewModelOnStopInvoke).setValue(viewModel));
                    // read viewModel::onCloseTab
                    viewModelOnCloseTabInvoke = (((mViewModelOnCloseTabInvoke == null) ? (mViewModelOnCloseTabInvoke = new TabsClickHandler()) : mViewModelOnCloseTabInvoke).setValue(viewModel));
                }
        }
        if ((dirtyFlags & 0x14L) != 0) {

            // Container-to-method mapping: topLeft calls onHome, topRight onCloseTab, bottomLeft
            // onMenuOpen, bottomRight onBookmark, and bottom onShowTabs.
            this.toolbarLayout.setViewModel(viewModel);
            BindingAdapters.setOnSafeClick(this.topLeftContainer, viewModelOnHomeInvoke);
            BindingAdapters.setOnSafeClick(this.topRightContainer, viewModelOnCloseTabInvoke);
            BindingAdapters.setOnSafeClick(this.bottomLeftContainer, viewModelOnMenuOpenInvoke);
            BindingAdapters.setOnSafeClick(this.bottomRightContainer, viewModelOnBookmarkInvoke);
            BindingAdapters.setOnSafeClick(this.bottomContainer, viewModelOnStopInvoke);
        }
        // Forwards loading, which may be null, to the toolbar when it changed or on full
        // invalidation.
        if ((dirtyFlags & 0x18L) != 0) {

            this.toolbarLayout.setLoading(loading);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            this.mboundView6.setVisibility(tabIndexGreaterThan0ViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.counterText, tabIndextoString);
            this.counterText.setVisibility(tabIndexGreaterThan0ViewVISIBLEViewGONE);
        }
        // Runs the toolbar's own pending bindings after its variables were set above, so it shows
        // the new values in this same pass.
        executeBindingsOn(toolbarLayout);
    }
    // Listener Stub Implementations
    public static class TabsClickHandler implements Function0<Unit>{
        private com.task.ui.screens.browser.BrowserNavigator value;
        @Override
        public Unit invoke() {
            // invoke relies on a non-null navigator; executeBindings installs a handler only when
            // setValue received one.
            this.value.onCloseTab();
        return null;
        }
        /**
         * Returns this for a non-null navigator and null otherwise, so a null navigator yields no
         * listener.
         */
        public TabsClickHandler setValue(com.task.ui.screens.browser.BrowserNavigator value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Calls onHome on the stored navigator and returns null as the Unit result; the other handlers
     * have the same shape and differ only in the navigator method they call.
     */
    public static class BackClickHandler implements Function0<Unit>{
        private com.task.ui.screens.browser.BrowserNavigator value;
        @Override
        public Unit invoke() {
            this.value.onHome();
        return null;
        }
        public BackClickHandler setValue(com.task.ui.screens.browser.BrowserNavigator value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    public static class ForwardClickHandler implements Function0<Unit>{
        private com.task.ui.screens.browser.BrowserNavigator value;
        @Override
        public Unit invoke() {
            this.value.onBookmark();
        return null;
        }
        public ForwardClickHandler setValue(com.task.ui.screens.browser.BrowserNavigator value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    public static class HomeClickHandler implements Function0<Unit>{
        private com.task.ui.screens.browser.BrowserNavigator value;
        @Override
        public Unit invoke() {
            this.value.onShowTabs();
        return null;
        }
        public HomeClickHandler setValue(com.task.ui.screens.browser.BrowserNavigator value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    public static class RefreshClickHandler implements Function0<Unit>{
        private com.task.ui.screens.browser.BrowserNavigator value;
        @Override
        public Unit invoke() {
            this.value.onMenuOpen();
        return null;
        }
        public RefreshClickHandler setValue(com.task.ui.screens.browser.BrowserNavigator value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbarLayout
        flag 1 (0x2L): tabIndex
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): loading
        flag 4 (0x10L): invalidate all
        flag 5 (0x20L), flag 7 (0x80L): safeUnbox(tabIndex) > 0 is false
        flag 6 (0x40L), flag 8 (0x100L): safeUnbox(tabIndex) > 0 is true
    flag mapping end*/
}
