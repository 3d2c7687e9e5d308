/*
 * Backs a feedback form whose only bound value is a FeedbackViewModel, passed on as the item of an
 * included toolbar binding. The checkboxes, texts, edit fields, scroll view, guidelines and submit
 * button are found once by id and handed to the superclass, with no data bound to them here.
 * setViewModel sets bit 0x2, invalidateAll sets 0x4 and a toolbar change sets 0x1. executeBindings
 * reapplies the view model for 0x2 or 0x4 and then runs the toolbar's pending work.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import free.all.video.downloader.video.downloader.R;
import free.all.video.downloader.video.downloader.ui.more.feedback.FeedbackViewModel;

public class ReportFormBinding extends FeedbackBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS;
    @Nullable
    private static final SparseIntArray VIEW_IDS;

    static {
        // Slot 0 is the root layout and slot 1 the included toolbar. Slots 2 to 20 come from
        // VIEW_IDS, giving the 21 slots passed to mapBindings.
        INCLUDED_LAYOUTS = new ViewDataBinding.IncludedLayouts(21);
        INCLUDED_LAYOUTS.setIncludes(0,
                new String[]{"layout_secondary_toolbar"},
                new int[]{1},
                new int[]{free.all.video.downloader.video.downloader.R.layout.layout_secondary_toolbar});
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.glVerticalEnd, 2);
        VIEW_IDS.put(R.id.glVerticalStart, 3);
        VIEW_IDS.put(R.id.scrollview, 4);
        VIEW_IDS.put(R.id.toMuchAdCheckbox, 5);
        VIEW_IDS.put(R.id.tvToMuchAd, 6);
        VIEW_IDS.put(R.id.cantPlayVideoCheckbox, 7);
        VIEW_IDS.put(R.id.tvCantPlayVideo, 8);
        VIEW_IDS.put(R.id.browsingVideoExceptionCheckbox, 9);
        VIEW_IDS.put(R.id.tvBorwsingVideoException, 10);
        VIEW_IDS.put(R.id.slowDownloadCheckbox, 11);
        VIEW_IDS.put(R.id.tvSlowDownload, 12);
        VIEW_IDS.put(R.id.downloadTimedOutCheckbox, 13);
        VIEW_IDS.put(R.id.tvDownloadTimeOut, 14);
        VIEW_IDS.put(R.id.othersCheckbox, 15);
        VIEW_IDS.put(R.id.tvOthers, 16);
        VIEW_IDS.put(R.id.etEmail, 17);
        VIEW_IDS.put(R.id.etDownloadLink, 18);
        VIEW_IDS.put(R.id.etSuggestion, 19);
        VIEW_IDS.put(R.id.btnSubmit, 20);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    // dirty flags of the pending bindings
    private long pendingFlags = -1L;


    public ReportFormBinding(@Nullable DataBindingComponent bindingComponent,
                             @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding
                .mapBindings(bindingComponent, root, 21, INCLUDED_LAYOUTS,
                        VIEW_IDS));

    }

    /**
     * Handles changes from observed field 0, the toolbar. Only field id 0 sets bit 0x1 and returns
     * true to report the change as relevant; other ids return false and leave the flags alone.
     */
    private boolean onToolbarChanged(IncludedBinding Toolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                pendingFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable FeedbackViewModel viewModel) {
        this.viewModel = viewModel;
        // executeBindings clears the flags under this same lock. Id 1 is the one setVariable
        // routes here.
        synchronized (this) {
            pendingFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = pendingFlags;
            pendingFlags = 0;
        }
        free.all.video.downloader.video.downloader.ui.more.feedback.FeedbackViewModel viewModel = this.viewModel;

        // A toolbar change alone is not in mask 0x6: 0x1 & 0x6 is 0, while 0x2 & 0x6 is 0x2. So a
        // toolbar change skips setItem, but the toolbar is still flushed below.
        if ((dirtyFlags & 0x6L) != 0) {

            this.includedBinding.setItem(viewModel);
        }
        // Runs the toolbar's pending work within this pass whether or not setItem was called.
        executeBindingsOn(includedBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (pendingFlags != 0) {
                return true;
            }
        }
        // The toolbar's pending work counts as this binding's own.
        if (includedBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any 0x1 or 0x2 bits are dropped by this assignment, but 0x4 already selects the
            // setItem work.
            pendingFlags = 0x4L;
        }
        includedBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includedBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the toolbar, the single observed field declared by the 1 passed to
        // super.
        switch (localFieldId) {
            case 0:
                return onToolbarChanged((IncludedBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            setViewModel((FeedbackViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    private ReportFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the order the superclass constructor takes them, not slot order.
        super(bindingComponent, root, 1
                , (androidx.appcompat.widget.AppCompatCheckBox) bindings[9]
                , (androidx.appcompat.widget.AppCompatButton) bindings[20]
                , (androidx.appcompat.widget.AppCompatCheckBox) bindings[7]
                , (app.binding.IncludedBinding) bindings[1]
                , (androidx.appcompat.widget.AppCompatCheckBox) bindings[13]
                , (androidx.appcompat.widget.AppCompatEditText) bindings[17]
                , (androidx.appcompat.widget.AppCompatEditText) bindings[18]
                , (androidx.appcompat.widget.AppCompatEditText) bindings[19]
                , (androidx.constraintlayout.widget.Guideline) bindings[3]
                , (androidx.constraintlayout.widget.Guideline) bindings[2]
                , (androidx.appcompat.widget.AppCompatCheckBox) bindings[15]
                , (androidx.core.widget.NestedScrollView) bindings[4]
                , (androidx.appcompat.widget.AppCompatCheckBox) bindings[11]
                , (androidx.appcompat.widget.AppCompatCheckBox) bindings[5]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
        );
        setContainedBinding(this.includedBinding);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // setRootTag links the root to this binding. invalidateAll schedules the first pass, which
        // sets the view model on the toolbar.
        setRootTag(root);
        invalidateAll();
    }

}
