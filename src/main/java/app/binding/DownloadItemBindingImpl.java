/*
 * Data-binding implementation for a card row whose two clickable frames and two icons are driven
 * by an ActionListener item and an ItemAction status. Each setter stores its value in the base
 * class, sets a dirty bit and requests a rebind. executeBindings later reads and clears the bits
 * under the lock and updates only the views tied to the inputs that changed. Bit 0x1 is the item,
 * 0x2 the status and 0x4 a full invalidation, which the constructor triggers so that the first
 * pass applies both.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import free.all.video.downloader.video.downloader.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.ui.ActionListener;
import app.ui.BindingAdapters;
import app.ui.ItemAction;

public class DownloadItemBindingImpl extends IncludedBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // tvTitle is the only view located by its id; it fills slot 5 of the six-slot bindings array,
    // while slots 0 to 4 are views the layout tags for binding.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tvTitle, 5);
  }

  @NonNull
  private final CardView mboundView0;

  @Nullable
  private PrimaryActionListener primaryAction;

  @Nullable
  private SecondaryActionListener secondaryAction;

  /**
   * Starts with every bit set, so hasPendingBindings is true even before the constructor's
   * invalidateAll narrows the value to 0x4.
   */
  private long mDirtyFlags = -1;

  public DownloadItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings walks the view tree once and returns six views, indexed the way the casts in the
    // private constructor expect.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private DownloadItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (FrameLayout) bindings[2]
        , (FrameLayout) bindings[1]
        , (ImageView) bindings[3]
        , (ImageView) bindings[4]
        , (TextView) bindings[5]
        );
    // Clears the tags that mapBindings used to find these views, now that they are held in fields.
    this.primaryFrame.setTag(null);
    this.secondaryFrame.setTag(null);
    this.primaryIcon.setTag(null);
    this.secondaryIcon.setTag(null);
    this.mboundView0 = (CardView) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assignment rather than OR: the 0x4 bit alone matches both the 0x5 and the 0x6 masks, so
        // the next pass rebuilds listeners and visibilities together.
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

  // Variable ids: 12 is the item, 3 is the status.
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      if (12 == variableId) {
          setItem((ActionListener) variable);
      }
      else if (3 == variableId) {
          setStatus((ItemAction) variable);
      }
      else {
          variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable ActionListener Item) {
    this.mItem = Item;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    // 12 is the item's variable id, the same one setVariable accepts.
    notifyPropertyChanged(12);
    super.requestRebind();
  }

  @Override
  public void setStatus(@Nullable ItemAction Status) {
    this.mStatus = Status;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Reading the flags and zeroing them in one locked step means a setter that runs during
        // this pass sets a fresh bit and triggers another pass instead of being lost.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    ActionListener item = mItem;
    ItemAction status = mStatus;
    int downloadVisibility = 0;
    int deleteVisibility = 0;
    PrimaryActionListener itemOnCancel = null;
    SecondaryActionListener itemOnConfirm = null;

    // Example: if only setItem ran since the last pass, dirtyFlags is 0x1; 0x1 & 0x5 is nonzero,
    // so the listeners are rebound, while 0x1 & 0x6 is zero, so the visibilities stay as they are.
    if ((dirtyFlags & 0x5L) != 0) {
      // With a null item both listeners stay null, so the frames below are given null click
      // handlers.
      if (item != null) {
        // The listener objects are created once and reused; bind only swaps in the current item.
        if (primaryAction == null) {
          primaryAction = new PrimaryActionListener();
        }
        itemOnCancel = primaryAction.bind(item);

        if (secondaryAction == null) {
          secondaryAction = new SecondaryActionListener();
        }
        itemOnConfirm = secondaryAction.bind(item);
      }
    }
    if ((dirtyFlags & 0x6L) != 0) {
        // A null status matches neither value, so both visibilities become GONE.
        boolean isDownload = status == ItemAction.Download;
        boolean isDelete = status == ItemAction.Delete;

        if (isDownload) {
            dirtyFlags |= 0x10L;
        }
        else {
            dirtyFlags |= 0x8L;
        }
        if (isDelete) {
            dirtyFlags |= 0x40L;
        }
        else {
            dirtyFlags |= 0x20L;
        }

        downloadVisibility = isDownload ? View.VISIBLE : View.GONE;
        deleteVisibility = isDelete ? View.VISIBLE : View.GONE;
    }
    if ((dirtyFlags & 0x5L) != 0) {
      // primaryFrame gets the listener that calls onConfirm, and secondaryFrame gets the one that
      // calls onCancel.
      BindingAdapters.setOnSafeClick(this.primaryFrame, itemOnConfirm);
      BindingAdapters.setOnSafeClick(this.secondaryFrame, itemOnCancel);
    }
    if ((dirtyFlags & 0x6L) != 0) {
      // primaryIcon is shown only for Delete and secondaryIcon only for Download; any other status
      // hides both icons.
      this.primaryIcon.setVisibility(deleteVisibility);
      this.secondaryIcon.setVisibility(downloadVisibility);
    }
  }

  /**
   * Turns a click into item.onCancel() and returns null as its Unit result.
   */
  public static class PrimaryActionListener implements Function0<Unit> {
      private ActionListener item;
      @Override
      public Unit invoke() {
          this.item.onCancel();
          return null;
      }
      public PrimaryActionListener bind(ActionListener item) {
          this.item = item;
          // Returns null for a null item, so the caller hands the view no handler rather than one
          // whose invoke would call a method on null.
          return item == null ? null : this;
      }
  }

  /**
   * Same pattern as PrimaryActionListener, but it forwards to onConfirm instead.
   */
  public static class SecondaryActionListener implements Function0<Unit> {
      private ActionListener item;
      @Override
      public Unit invoke() {
          this.item.onConfirm();
          return null;
      }
      public SecondaryActionListener bind(ActionListener item) {
          this.item = item;
          return item == null ? null : this;
      }
  }
}
