/*
 * Concrete binding for the download-list sheet. The static tables tell mapBindings how to fill a
 * 17-slot array: slot 0 (mainLayout) and slot 1 (contentLayout) are tagged views, slot 2 is the
 * included report-issue layout inside slot 1, and slots 3–16 are views found by id. The private
 * constructor casts those slots into the base fields, links the included binding and forces a
 * first pass. Dirty bit 0x1 tracks changes from reportIssue and bit 0x4 marks a full invalidate.
 * executeBindings clears the bits and only runs the included binding, because noItems feeds no
 * expression here.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import free.all.video.downloader.video.downloader.R;

public class DownloadListBottomSheetBindingImpl extends DownloadListBottomSheetBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Array size 17 must match the count passed to mapBindings. setIncludes(1, ...) puts
    // layout_report_issue into slot 2, under the view held in slot 1.
    sIncludes = new ViewDataBinding.IncludedLayouts(17);
    sIncludes.setIncludes(1, 
            new String[] {"layout_report_issue"},
            new int[] {2},
            new int[] {R.layout.layout_report_issue});
    // Maps view id to slot. For example, R.id.rvPosts goes to slot 9, which the constructor reads
    // back as postsList.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.dropLine, 3);
    sViewsWithIds.put(R.id.tvSelectAll, 4);
    sViewsWithIds.put(R.id.ivSelectAll, 5);
    sViewsWithIds.put(R.id.view, 6);
    sViewsWithIds.put(R.id.selectAllGroup, 7);
    sViewsWithIds.put(R.id.clListItemContainer, 8);
    sViewsWithIds.put(R.id.rvPosts, 9);
    sViewsWithIds.put(R.id.btnDownload, 10);
    sViewsWithIds.put(R.id.glVerticalEnd, 11);
    sViewsWithIds.put(R.id.glVerticalStart, 12);
    sViewsWithIds.put(R.id.ivNoDownloadableItems, 13);
    sViewsWithIds.put(R.id.tvNoItems, 14);
    sViewsWithIds.put(R.id.barrier, 15);
    sViewsWithIds.put(R.id.nativeAdArea, 16);
  }

  public DownloadListBottomSheetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }
  private DownloadListBottomSheetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 1 reserves local id 0 for reportIssue, matching case 0 in
    // onFieldChange. Each index must agree with the tables above; for example, bindings[15] holds
    // R.id.barrier.
    super(bindingComponent, root, 1
        , (androidx.constraintlayout.widget.Barrier) bindings[15]
        , (androidx.appcompat.widget.AppCompatButton) bindings[10]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (MenuItemBindingBase) bindings[2]
        , (android.view.View) bindings[3]
        , (androidx.constraintlayout.widget.Guideline) bindings[11]
        , (androidx.constraintlayout.widget.Guideline) bindings[12]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
        , (android.widget.FrameLayout) bindings[16]
        , (androidx.recyclerview.widget.RecyclerView) bindings[9]
        , (androidx.constraintlayout.widget.Group) bindings[7]
        , (android.widget.TextView) bindings[14]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        , (android.view.View) bindings[6]
        );
    // Clears the data-binding tags on the two tagged views once they have been mapped.
    this.contentLayout.setTag(null);
    this.mainLayout.setTag(null);
    // Marks reportIssue as contained in this binding, so it is handled as part of this binding
    // rather than on its own.
    setContainedBinding(this.reportIssue);
    setRootTag(root);
    // Replaces the initial all-ones flags with 0x4 and schedules the first pass.
    invalidateAll();
  }

  /**
   * Assigns 0x4 rather than OR-ing it, which drops any 0x1 bit still pending. It then invalidates
   * the included binding before scheduling.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
    }
    reportIssue.invalidateAll();
    requestRebind();
  }

  /**
   * Reports pending work if this binding's flags are non-zero or the included binding still has
   * some. The included binding is checked outside the lock.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (reportIssue.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 5 is the binding variable id of noItems
    if (5 == variableId) {
      setNoItems((java.lang.Boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Only stores the value. It sets no dirty bit and schedules no rebind.
   */
  public void setNoItems(@Nullable java.lang.Boolean NoItems) {
    this.mNoItems = NoItems;
  }

  /**
   * Forwarded to the included binding as well, so both bindings observe the same owner.
   */
  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    reportIssue.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeReportIssue((MenuItemBindingBase) object, fieldId);
    }
    return false;
  }
  /**
   * Only fieldId 0 sets bit 0x1 and returns true. Other field ids leave the flags alone.
   */
  private boolean onChangeReportIssue(MenuItemBindingBase ReportIssue, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  /**
   * Clears all bits under the lock, then executes the included binding's pending bindings. No view
   * in this layout reads mNoItems.
   */
  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    executeBindingsOn(reportIssue);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): reportIssue
      flag 2 (0x4L): null
    flag mapping end*/
}
