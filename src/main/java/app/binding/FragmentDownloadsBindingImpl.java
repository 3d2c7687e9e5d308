/*
 * Wires the fragment_downloads views to an ActionDelegate by forwarding it into the included
 * secondary toolbar binding, and records what must be redone in a bitmask of dirty flags. The
 * public constructor maps the inflated tree into an eight-slot array, hands the slots to the base
 * class, and calls invalidateAll so the first pass pushes the current delegate. Later,
 * setViewModel, a toolbar change reported through onFieldChange, or invalidateAll each set a bit
 * and ask for a rebind. executeBindings then reads and clears the mask under the lock and acts on
 * it. The toolbar's pending state and lifecycle owner are tied to this binding's.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import free.all.video.downloader.video.downloader.R;

public class FragmentDownloadsBindingImpl extends FragmentDownloadsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slot 0, the root, includes layout_secondary_toolbar, whose binding is placed in slot 1 of
    // the eight-slot array.
    sIncludes = new ViewDataBinding.IncludedLayouts(8);
    sIncludes.setIncludes(0, 
        new String[] {"layout_secondary_toolbar"},
        new int[] {1},
        new int[] {R.layout.layout_secondary_toolbar});
    // Maps view ids to the remaining slots 2 to 7; the private constructor casts each slot by
    // these same indices, so the two must change together.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(free.all.video.downloader.video.downloader.R.id.llDownloads, 2);
    sViewsWithIds.put(free.all.video.downloader.video.downloader.R.id.ll_downloads, 3);
    sViewsWithIds.put(free.all.video.downloader.video.downloader.R.id.tl_download, 4);
    sViewsWithIds.put(free.all.video.downloader.video.downloader.R.id.view, 5);
    sViewsWithIds.put(free.all.video.downloader.video.downloader.R.id.vp_download, 6);
    sViewsWithIds.put(free.all.video.downloader.video.downloader.R.id.flNativeAd, 7);
  }

  public FragmentDownloadsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private FragmentDownloadsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 1 is the local field count: the toolbar is observed as local field 0, which onFieldChange
    // routes to onChangeToolbar.
    super(bindingComponent, root, 1
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (IncludedBinding) bindings[1]
        , (android.widget.FrameLayout) bindings[7]
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[2]
        , (android.widget.LinearLayout) bindings[3]
        , (com.google.android.material.tabs.TabLayout) bindings[4]
        , (android.view.View) bindings[5]
        , (androidx.viewpager2.widget.ViewPager2) bindings[6]
        );
    // Clears the tag the root layout carried from inflation; setRootTag then associates the root
    // with this binding.
    this.rootLayout.setTag(null);
    setContainedBinding(this.toolbar);
    setRootTag(root);
    // Replaces the all-ones initial mask with 0x4, so the first executeBindings forwards viewModel
    // to the toolbar.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, because the invalidate-all bit alone already satisfies the 0x6
        // test in executeBindings.
        mDirtyFlags = 0x4L;
    }
    toolbar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in the included toolbar counts as pending here, since executeBindings also runs
    // the toolbar's bindings.
    if (toolbar.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // 1 is the variable id of viewModel
      if (1 == variableId) {
          // A value of another type fails this cast with ClassCastException; any id other than 1
          // returns false, so the caller can tell the variable does not belong to this layout.
          setViewModel((com.task.ui.component.downloads.ActionDelegate) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.task.ui.component.downloads.ActionDelegate ViewModel) {
      // The field is written before the bit is set under the lock, so a pass that sees 0x2 also
      // reads the new delegate.
      this.viewModel = ViewModel;
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      // 1 is the same viewModel id that setVariable tests.
      notifyPropertyChanged(1);
      super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieildId) {
    switch (localFieldId) {
        case 0 :
            return onChangeToolbar((IncludedBinding) object, fieildId);
    }
    return false;
  }
  private boolean onChangeToolbar(IncludedBinding Toolbar, int fieldId) {
    // field id 0 stands for a change of all fields
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      // Returning true reports that the toolbar change needs a rebind; any other field id is
      // ignored and returns false.
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Snapshot and clear under the lock, so a setViewModel arriving during the pass sets bits
      // for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.task.ui.component.downloads.ActionDelegate viewModel = this.viewModel;
    // 0x6 combines the viewModel and invalidate-all bits. With a mask of 0x1 (toolbar change
    // only), 0x1 & 0x6 = 0, so setItem is skipped; a mask of 0x2 or 0x4 passes the delegate again.
    if ((dirtyFlags & 0x6L) != 0) {
        toolbar.setItem(viewModel);
    }
    // Runs on every pass, so the toolbar applies its own pending changes even when nothing here
    // was dirty.
    executeBindingsOn(toolbar);
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The included toolbar gets the same owner, so its observations follow the same lifecycle as
    // this binding's.
    toolbar.setLifecycleOwner(lifecycleOwner);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): toolbar
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): invalidate all
    flag mapping end*/
}
