/*
 * Implements the paste-link binding. It locates the layout's views, including an included toolbar
 * binding, and wires five icon clicks to methods of a PasteLinkView model. Setting the model,
 * invalidating, or a reported change of the toolbar binding sets bits in mDirtyFlags and schedules
 * a rebind. executeBindings takes and clears those bits under a lock; when the model or a full
 * invalidation is involved, it rebinds the toolbar item and the click handlers. Five small action
 * classes adapt model methods to Function0 handlers, and each is cached per binding and re-pointed
 * at the current model on each pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.task.ui.screens.pasteLink.PasteLinkView;
import free.all.video.downloader.video.downloader.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.ui.BindingAdapters;

public class FragmentPasteLinkBindingImpl extends FragmentPasteLinkBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit 1 means the toolbar binding changed, bit 2 means the view model was set, and bit 4 means
     * a full invalidation. It starts with all bits set, and the constructor's invalidateAll
     * replaces that with 4.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Cached handler objects, created on first need and reused by rebinding them to each new
     * model.
     */
    private PasteLinkSubmitAction viewModelLoadingAndroidViewViewOnClickListener;
    private PasteLinkRefreshAction viewModelRefreshAndroidViewViewOnClickListener;
    private PasteLinkShowAction viewModelShowLoadingAndroidViewViewOnClickListener;
    private PasteLinkUpdateAction viewModelUpdateAndroidViewViewOnClickListener;
    private PasteLinkEnableAction viewModelUpdateErrorAndroidViewViewOnClickListener;

    static {
        // There are 17 slots. Slot 0 is the root, slots 1 to 5 are the five clickable icons found
        // by their binding tags, slot 6 holds the included toolbar binding, and slots 7 to 16 are
        // views found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        // Entry 0 says the view in slot 0 contains one include of layout_secondary_toolbar, whose
        // binding goes in slot 6.
        sIncludes.setIncludes(0, new String[]{"layout_secondary_toolbar"}, new int[]{6}, new int[]{R.layout.layout_secondary_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.glVerticalStart, 7);
        sViewsWithIds.put(R.id.glVerticalEnd, 8);
        sViewsWithIds.put(R.id.pasteLinkLayout, 9);
        sViewsWithIds.put(R.id.tvPasteLink, 10);
        sViewsWithIds.put(R.id.etPasteUrl, 11);
        sViewsWithIds.put(R.id.nativeAdArea, 12);
        sViewsWithIds.put(R.id.tvRecentDownloaded, 13);
        sViewsWithIds.put(R.id.cvRecentDownloaded, 14);
        sViewsWithIds.put(R.id.tvPostTitle, 15);
        sViewsWithIds.put(R.id.groupRecentDownloaded, 16);
    }

    public FragmentPasteLinkBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private FragmentPasteLinkBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; field 0 is the toolbar binding, handled in
        // onFieldChange. Slots are reordered to match the superclass parameters; for example, slot
        // 1 becomes copyIcon and slot 5 becomes clearIcon.
        super(bindingComponent, root, 1, (IncludedBinding) bindings[6], (CardView) bindings[14], (AppCompatEditText) bindings[11], (Guideline) bindings[8], (Guideline) bindings[7], (Group) bindings[16], (AppCompatImageView) bindings[1], (AppCompatImageView) bindings[5], (ImageView) bindings[2], (AppCompatImageView) bindings[4], (AppCompatImageView) bindings[3], (FrameLayout) bindings[12], (ConstraintLayout) bindings[9], (AppCompatTextView) bindings[10], (AppCompatTextView) bindings[15], (AppCompatTextView) bindings[13]);
        this.copyIcon.setTag(null);
        this.clearIcon.setTag(null);
        this.thumbnailImage.setTag(null);
        this.howToIcon.setTag(null);
        this.feedbackIcon.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.secondaryToolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included toolbar also counts as pending here.
        if (secondaryToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so any earlier bits are replaced. 4 alone is enough
            // because executeBindings tests the mask 6.
            mDirtyFlags = 4L;
        }
        // The toolbar is invalidated too, so the next pass refreshes it as well.
        secondaryToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 1 is the view model, matching notifyPropertyChanged(1) below. Any other id is
        // rejected with false.
        if (1 == variableId) {
            setViewModel((PasteLinkView) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PasteLinkView Variable) {
        this.viewModel = Variable;
        synchronized (this) {
            // Bit 2 falls inside the mask 6, so the next pass rebinds the toolbar item and all the
            // click handlers.
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        secondaryToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the toolbar binding, is observed. Other ids report no change.
        switch (localFieldId) {
            case 0:
                return onChangeSecondaryToolbar((IncludedBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeSecondaryToolbar(IncludedBinding ViewDataBinding, int fieldId) {
        // fieldId 0 means the whole object changed. It sets bit 1 and returns true so the base
        // class schedules a rebind; other field ids are ignored.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are taken and zeroed under the lock, so a change that arrives during this pass
        // sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PasteLinkRefreshAction viewModelRefreshAndroidViewViewOnClickListener = null;
        com.task.ui.screens.pasteLink.PasteLinkView viewModel = this.viewModel;
        PasteLinkSubmitAction viewModelLoadingAndroidViewViewOnClickListener = null;
        PasteLinkShowAction viewModelShowLoadingAndroidViewViewOnClickListener = null;
        PasteLinkUpdateAction viewModelUpdateAndroidViewViewOnClickListener = null;
        PasteLinkEnableAction viewModelUpdateErrorAndroidViewViewOnClickListener = null;

        // Mask 6 means the model was set or a full invalidation happened. For example, flags 2
        // after setViewModel give 2 & 6 = 2, so the handlers are rebuilt. Flags 1 from a toolbar
        // change give 1 & 6 = 0, so only the toolbar's own bindings run.
        if ((dirtyFlags & 6) != 0) {
            // With a null model every handler local stays null, so null is handed to each click
            // setter and to setItem.
            if (viewModel != null) {
                // Each action object is created once; bind then re-points it at the current model
                // and returns it.
                viewModelRefreshAndroidViewViewOnClickListener = ((this.viewModelRefreshAndroidViewViewOnClickListener == null) ? (this.viewModelRefreshAndroidViewViewOnClickListener = new PasteLinkRefreshAction()) : this.viewModelRefreshAndroidViewViewOnClickListener).bind(viewModel);
                viewModelLoadingAndroidViewViewOnClickListener = ((this.viewModelLoadingAndroidViewViewOnClickListener == null) ? (this.viewModelLoadingAndroidViewViewOnClickListener = new PasteLinkSubmitAction()) : this.viewModelLoadingAndroidViewViewOnClickListener).bind(viewModel);
                viewModelShowLoadingAndroidViewViewOnClickListener = ((this.viewModelShowLoadingAndroidViewViewOnClickListener == null) ? (this.viewModelShowLoadingAndroidViewViewOnClickListener = new PasteLinkShowAction()) : this.viewModelShowLoadingAndroidViewViewOnClickListener).bind(viewModel);
                viewModelUpdateAndroidViewViewOnClickListener = ((this.viewModelUpdateAndroidViewViewOnClickListener == null) ? (this.viewModelUpdateAndroidViewViewOnClickListener = new PasteLinkUpdateAction()) : this.viewModelUpdateAndroidViewViewOnClickListener).bind(viewModel);
                viewModelUpdateErrorAndroidViewViewOnClickListener = ((this.viewModelUpdateErrorAndroidViewViewOnClickListener == null) ? (this.viewModelUpdateErrorAndroidViewViewOnClickListener = new PasteLinkEnableAction()) : this.viewModelUpdateErrorAndroidViewViewOnClickListener).bind(viewModel);
            }
        }
        // The same mask is tested again, so the toolbar item and the handlers are updated
        // together, including when the model is null.
        if ((dirtyFlags & 6) != 0) {
            this.secondaryToolbar.setItem(viewModel);
            // Each view calls the handler that does what its name says: copyIcon → showLoading (paste
            // the clipboard), clearIcon → showError, thumbnailImage → hideLoading (open the recent
            // download), howToIcon → navigateBack (how-to popup), feedbackIcon → onPasteSuccess.
            BindingAdapters.setOnSafeClick(this.copyIcon, viewModelLoadingAndroidViewViewOnClickListener);
            BindingAdapters.setOnSafeClick(this.clearIcon, viewModelUpdateErrorAndroidViewViewOnClickListener);
            BindingAdapters.setOnSafeClick(this.thumbnailImage, viewModelUpdateAndroidViewViewOnClickListener);
            BindingAdapters.setOnSafeClick(this.howToIcon, viewModelShowLoadingAndroidViewViewOnClickListener);
            BindingAdapters.setOnSafeClick(this.feedbackIcon, viewModelRefreshAndroidViewViewOnClickListener);
        }
        // Runs on every pass, so the toolbar's pending bindings execute after this binding's own,
        // even when only bit 1 was set.
        executeBindingsOn(secondaryToolbar);
    }
    // Listener Stub Implementations
    public static class PasteLinkShowAction implements Function0<Unit>{
        /**
         * Holds the model captured by the last bind. invoke calls its navigateBack, so invoke must
         * follow a bind with a non-null model.
         */
        private PasteLinkView value;
        public PasteLinkShowAction bind(PasteLinkView value) {
            this.value = value;
            // Returns null for a null model, so the caller gets null instead of an object that
            // points at nothing.
            return value == null ? null : this;
        }
        @Override
        public Unit invoke() {
            this.value.navigateBack();
            return null;
        }
    }
    /**
     * Wraps hideLoading as a Function0 handler. bind and invoke follow the same rules as the other
     * actions.
     */
    public static class PasteLinkUpdateAction implements Function0<Unit>{
        private PasteLinkView value;
        public PasteLinkUpdateAction bind(PasteLinkView value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public Unit invoke() {
            this.value.hideLoading();
            return null;
        }
    }
    /**
     * Same pattern, calling showError.
     */
    public static class PasteLinkEnableAction implements Function0<Unit>{
        private PasteLinkView value;
        public PasteLinkEnableAction bind(PasteLinkView value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public Unit invoke() {
            this.value.showError();
            return null;
        }
    }
    /**
     * Same pattern, calling showLoading.
     */
    public static class PasteLinkSubmitAction implements Function0<Unit>{
        private PasteLinkView value;
        public PasteLinkSubmitAction bind(PasteLinkView value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public Unit invoke() {
            this.value.showLoading();
            return null;
        }
    }
    /**
     * Same pattern, calling onPasteSuccess.
     */
    public static class PasteLinkRefreshAction implements Function0<Unit>{
        private PasteLinkView value;
        public PasteLinkRefreshAction bind(PasteLinkView value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public Unit invoke() {
            this.value.onPasteSuccess();
            return null;
        }
    }
}
