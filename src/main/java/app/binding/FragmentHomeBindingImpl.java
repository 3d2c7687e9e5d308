/*
 * Binds the home fragment's layout, whose root is a NestedScrollView, by collecting its eighteen
 * id-mapped views into one array and passing them to the superclass constructor. The layout has no
 * variables, no observed fields and no expressions. Because of that, the dirty-flag cycle only
 * marks the binding pending in invalidateAll and clears it again in executeBindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import free.all.video.downloader.video.downloader.R;

public class FragmentHomeBindingImpl extends FragmentHomeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * All bits are set at construction. The constructor's invalidateAll then replaces this with 1,
     * and 0 means nothing is pending.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so
        // these 18 entries fill slots 1 through 18 of the 19-slot array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.glVerticalStart, 1);
        sViewsWithIds.put(R.id.glVerticalEnd, 2);
        sViewsWithIds.put(R.id.txtQuickLinks, 3);
        sViewsWithIds.put(R.id.txtSeeAll, 4);
        sViewsWithIds.put(R.id.rvWebLink, 5);
        sViewsWithIds.put(R.id.nativeAdArea, 6);
        sViewsWithIds.put(R.id.clCopyPasteUrl, 7);
        sViewsWithIds.put(R.id.ivCopyDownload, 8);
        sViewsWithIds.put(R.id.tvUrlToDownload, 9);
        sViewsWithIds.put(R.id.ivPasteUrlArrow, 10);
        sViewsWithIds.put(R.id.clHowToDownload, 11);
        sViewsWithIds.put(R.id.ivHowToDownload, 12);
        sViewsWithIds.put(R.id.ivHowToDownloadArrow, 13);
        sViewsWithIds.put(R.id.tvHowToDownload, 14);
        sViewsWithIds.put(R.id.clFeedbackQuestion, 15);
        sViewsWithIds.put(R.id.ivFeedback, 16);
        sViewsWithIds.put(R.id.ivFeedbackArrow, 17);
        sViewsWithIds.put(R.id.tvFeedback, 18);
    }

    public FragmentHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and returns the 19 views located through the table
        // above; the private constructor then hands them out by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private FragmentHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type the superclass expects. The 0 is the number of observed
        // local fields.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[7], (ConstraintLayout) bindings[15], (ConstraintLayout) bindings[11], (Guideline) bindings[2], (Guideline) bindings[1], (ImageView) bindings[8], (ImageView) bindings[16], (ImageView) bindings[17], (ImageView) bindings[12], (ImageView) bindings[13], (ImageView) bindings[10], (FrameLayout) bindings[6], (RecyclerView) bindings[5], (TextView) bindings[18], (TextView) bindings[14], (TextView) bindings[9], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[4]);
        this.mboundView0 = (NestedScrollView) bindings[0];
        // Clears the layout tag used while mapping views, then setRootTag stores this binding on
        // the root so it can be found from the view.
        this.mboundView0.setTag(null);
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
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // requestRebind schedules executeBindings rather than running it here.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // With no declared variables, every id is reported as set and the value is discarded.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to bind, so a pass only clears the pending state that
        // hasPendingBindings reports.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
