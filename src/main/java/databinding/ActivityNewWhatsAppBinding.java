package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import free.all.video.downloader.video.downloader.R;

/**
 * Data binding for activity_new_whats_app, made by DataBindingUtil.setContentView through the
 * app's mapper. It has no variables and only maps the views; emptyLayout is the included
 * layout_whatsapp_empty.
 */
public class ActivityNewWhatsAppBinding extends ViewDataBinding {
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slot 0 is the root; slots 1 to 7 are found by id.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.backButton, 1);
    sViewsWithIds.put(R.id.helpButton, 2);
    sViewsWithIds.put(R.id.openWhatsAppBanner, 3);
    sViewsWithIds.put(R.id.tabLayout, 4);
    sViewsWithIds.put(R.id.flNativeAd, 5);
    sViewsWithIds.put(R.id.statusList, 6);
    sViewsWithIds.put(R.id.emptyLayout, 7);
  }

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView helpButton;

  @NonNull
  public final TextView openWhatsAppBanner;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final FrameLayout flNativeAd;

  @NonNull
  public final RecyclerView statusList;

  @NonNull
  public final LayoutWhatsappEmptyBinding emptyLayout;

  private long mDirtyFlags = -1;

  public ActivityNewWhatsAppBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }

  private ActivityNewWhatsAppBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0);
    this.backButton = (ImageView) bindings[1];
    this.helpButton = (ImageView) bindings[2];
    this.openWhatsAppBanner = (TextView) bindings[3];
    this.tabLayout = (TabLayout) bindings[4];
    this.flNativeAd = (FrameLayout) bindings[5];
    this.statusList = (RecyclerView) bindings[6];
    this.emptyLayout = LayoutWhatsappEmptyBinding.bind((View) bindings[7]);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Nothing is bound; this only clears the flags.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
