package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.task.ui.customViews.MovableFloatingActionButton;

import free.all.video.downloader.video.downloader.R;

/**
 * Binds fragment_web: while loading is true (a blank or home page) the included fragment_home shows
 * and the web view container is gone; otherwise the reverse. Bits of mDirtyFlags: 0x1 the home
 * include changed, 0x2 loading set, 0x4 full invalidate.
 */
public class WebFragmentBindingImpl extends WebFragmentBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slot 0 is the root, slot 1 the fragment_home include (a direct child of the root), slots 2
    // to 5 the views found by id.
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    sIncludes.setIncludes(0, new String[] {"fragment_home"}, new int[] {1},
        new int[] {R.layout.fragment_home});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.webViewContainer, 2);
    sViewsWithIds.put(R.id.fabDownloads, 3);
    sViewsWithIds.put(R.id.progressBar, 4);
    sViewsWithIds.put(R.id.swipeRefresh, 5);
  }

  private long mDirtyFlags = -1;

  public WebFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private WebFragmentBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // One observed local field, the home include at local id 0.
    super(bindingComponent, root, 1
        , (FragmentHomeBinding) bindings[1]
        , (ConstraintLayout) bindings[0]
        , (MovableFloatingActionButton) bindings[3]
        , (ProgressBar) bindings[4]
        , (SwipeRefreshLayout) bindings[5]
        , (ConstraintLayout) bindings[2]
        );
    setContainedBinding(this.includedToolbar);
    this.root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
    }
    includedToolbar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return includedToolbar.hasPendingBindings();
  }

  // Variable id 10 is loading.
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    if (10 == variableId) {
        setLoading((Boolean) variable);
        return true;
    }
    return false;
  }

  @Override
  public void setLoading(@Nullable Boolean Loading) {
    this.loading = Loading;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(10);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    includedToolbar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    if (localFieldId == 0 && fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // 0x6: loading set or full rebind. A null loading counts as false.
    if ((dirtyFlags & 0x6L) != 0) {
      boolean home = ViewDataBinding.safeUnbox(loading);
      this.includedToolbar.getRoot().setVisibility(home ? View.VISIBLE : View.GONE);
      this.container.setVisibility(home ? View.GONE : View.VISIBLE);
    }
    executeBindingsOn(includedToolbar);
  }
}
