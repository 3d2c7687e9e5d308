/*
 * Binds the history screen layout: the inflated tree is mapped into four slots, the toolbar
 * binding, ad container and list go to the parent class, and the view model is forwarded into the
 * toolbar binding. Setters and change callbacks only set bits in mDirtyFlags under a lock and
 * request a rebind; executeBindings later takes and clears those bits. Bit 0x1 marks a toolbar
 * change, 0x2 a new view model and 0x4 a full invalidation.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import free.all.video.downloader.video.downloader.R;

import app.history.HistoryViewModel2;

@SuppressWarnings("unused") public class ActivityHistoryBindingImpl extends HistoryFragmentBinding {
    @Nullable private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root, which includes layout_secondary_toolbar; that included binding lands
        // in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0,
                new String[] {"layout_secondary_toolbar"},
                new int[] {1},
                new int[] {R.layout.layout_secondary_toolbar});
        // The list and the ad area fill slots 2 and 3; these indices must match the casts in the
        // private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rvHistory, 2);
        sViewsWithIds.put(R.id.nativeAdArea, 3);
    }

    @NonNull private final ConstraintLayout rootLayout;

    private long mDirtyFlags = -1L;

    public ActivityHistoryBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActivityHistoryBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // One observed local field: index 0 is the toolbar binding, whose changes are reported
        // through onFieldChange.
        super(bindingComponent, root, 1
                , (IncludedBinding) bindings[1]
                , (FrameLayout) bindings[3]
                , (RecyclerView) bindings[2]
        );
        setContainedBinding(this.includedBinding);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 4L;
        }
        includedBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includedBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 1 is handled; any other id returns false and changes nothing, and a value of
        // another type throws ClassCastException.
        if (1 == variableId) {
            setViewModel((HistoryViewModel2) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable HistoryViewModel2 ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includedBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((IncludedBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeToolbar(IncludedBinding Toolbar, int fieldId) {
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
        // Reading and clearing in one locked step means a bit set concurrently lands after the
        // clear and is handled on the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HistoryViewModel2 viewModel = this.viewModel;
        // 0x6 covers a new view model or a full invalidation: flags 0x2 give 0x2 & 0x6 = 0x2, so
        // setItem runs; flags 0x1 alone give 0, so it is skipped.
        if ((dirtyFlags & 0x6L) != 0) {
            includedBinding.setItem(viewModel);
        }
        // Runs on every pass, whatever bits were set.
        executeBindingsOn(includedBinding);
    }
}
