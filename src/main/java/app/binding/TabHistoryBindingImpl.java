/*
 * Concrete binding for a tab-history row. mapBindings fills six slots: slot 0 is the CardView
 * root, slots 1 and 2 are the tagged title and url views, and slots 3–5 are the guidelines and
 * menu icon found by id. setTabHistory sets bit 0x1, notifies listeners and requests a rebind.
 * executeBindings then reads title and url from the model and writes them to the two text views.
 * invalidateAll sets bit 0x2, which passes the same 0x3 mask and forces the text to be written
 * again.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import free.all.video.downloader.video.downloader.R;

public class TabHistoryBindingImpl extends TabHistoryBinding {
  /**
   * This layout includes no other layouts.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.glVerticalStart, 3);
    sViewsWithIds.put(R.id.glVerticalEnd, 4);
    sViewsWithIds.put(R.id.ivMenu, 5);
  }

  // views
  @NonNull
  private final CardView mboundView0;

  public TabHistoryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Six slots, matching the highest index used, 5.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private TabHistoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 0 means nothing is observed. Note the reversed slots: bindings[4] is
    // glVerticalEnd and bindings[3] is glVerticalStart.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.Guideline) bindings[4]
        , (androidx.constraintlayout.widget.Guideline) bindings[3]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        );
    // The root card is kept only in this class. Its tag and the tags on the two text views are
    // cleared once they have been mapped.
    this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
    this.mboundView0.setTag(null);
    this.title.setTag(null);
    this.url.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces the flags with 0x2 instead of OR-ing it. Because the binding mask is 0x3, the
        // text is still rewritten.
        mDirtyFlags = 0x2L;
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
    // 14 is the binding variable id of tabHistory
    if (14 == variableId) {
      setTabHistory((com.calvetec.roomdb.tabs.entity.TabHistoryModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setTabHistory(@Nullable com.calvetec.roomdb.tabs.entity.TabHistoryModel TabHistory) {
    this.mTabHistory = TabHistory;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Listeners hear about property 14 before the rebind is scheduled.
    notifyPropertyChanged(14);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With no local fields registered, no field change can dirty this binding.
    return false;
  }

  @Override
  protected void executeBindings() {
    // The flags are copied and cleared together under the lock, so a setter call during the pass
    // sets bits for the next pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String tabHistoryTitle = null;
    java.lang.String tabHistoryUrl = null;
    com.calvetec.roomdb.tabs.entity.TabHistoryModel tabHistory = mTabHistory;

    // 0x3 covers both the tabHistory bit and the invalidate bit. For example, after invalidateAll
    // the flags are 0x2, and 0x2 & 0x3 = 2 is non-zero, so the model is read.
    if ((dirtyFlags & 0x3L) != 0) {



                // With a null model, both strings stay null and are written as null below.
                if (tabHistory != null) {
                    // read tabHistory.title
                    tabHistoryTitle = tabHistory.getTitle();
                    // read tabHistory.url
                    tabHistoryUrl = tabHistory.getUrl();
                }
    }
    // With flags of 0 the views are not touched, so the text from the previous pass remains.
    if ((dirtyFlags & 0x3L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, tabHistoryTitle);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.url, tabHistoryUrl);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): tabHistory
      flag 1 (0x2L): null
    flag mapping end*/
}
