/*
 * Data-binding holder for the download-list bottom sheet. It exposes each view of that layout as a
 * public final field, along with the included report-issue binding and one bindable Boolean,
 * mNoItems. The static inflate methods pass the layout resource to
 * ViewDataBinding.inflateInternal, which returns a binding whose concrete constructor hands the
 * located views to the protected constructor here. That constructor only stores the views, and
 * none of them is reassigned afterwards.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import free.all.video.downloader.video.downloader.R;

public abstract class DownloadListBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final AppCompatButton downloadButton;

  @NonNull
  public final ConstraintLayout listItemContainer;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout mainLayout;

  /**
   * Not a view but the binding of the included report-issue layout. The subclass places it in slot
   * 2, inside contentLayout.
   */
  @NonNull
  public final MenuItemBindingBase reportIssue;

  @NonNull
  public final View dropLine;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final AppCompatImageView noItemsImage;

  @NonNull
  public final AppCompatImageView selectAllImage;

  @NonNull
  public final FrameLayout nativeAdArea;

  @NonNull
  public final RecyclerView postsList;

  @NonNull
  public final Group selectAllGroup;

  @NonNull
  public final TextView noItemsText;

  @NonNull
  public final AppCompatTextView selectAllText;

  @NonNull
  public final View view;

  /**
   * Kept as a boxed Boolean so it can be null, which is its value until a setter runs.
   */
  @Bindable
  protected Boolean mNoItems;

  /**
   * _localFieldCount is the number of observable local fields the subclass tracks. The argument
   * order must line up with the assignments below, because the subclass fills it by casting array
   * slots positionally.
   */
  protected DownloadListBottomSheetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Barrier barrier, AppCompatButton downloadButton,
      ConstraintLayout listItemContainer, ConstraintLayout contentLayout,
      ConstraintLayout mainLayout, MenuItemBindingBase reportIssue, View dropLine,
      Guideline guidelineEnd, Guideline guidelineStart, AppCompatImageView noItemsImage,
      AppCompatImageView selectAllImage, FrameLayout nativeAdArea, RecyclerView postsList,
      Group selectAllGroup, TextView noItemsText, AppCompatTextView selectAllText, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.downloadButton = downloadButton;
    this.listItemContainer = listItemContainer;
    this.contentLayout = contentLayout;
    this.mainLayout = mainLayout;
    this.reportIssue = reportIssue;
    this.dropLine = dropLine;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.noItemsImage = noItemsImage;
    this.selectAllImage = selectAllImage;
    this.nativeAdArea = nativeAdArea;
    this.postsList = postsList;
    this.selectAllGroup = selectAllGroup;
    this.noItemsText = noItemsText;
    this.selectAllText = selectAllText;
    this.view = view;
  }

  /**
   * Uses the process-wide default component from DataBindingUtil, so callers need not supply one.
   */
  @NonNull
  public static DownloadListBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is true the inflated tree is added to root; otherwise root only supplies
   * layout parameters, or nothing when it is null.
   */
  @NonNull
  @Deprecated
  public static DownloadListBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The returned binding is typed by the explicit type argument, so the layout must map to a
    // subclass of this class.
    return ViewDataBinding.<DownloadListBottomSheetBinding>inflateInternal(inflater, R.layout.fragment_download_list_bottom_sheet, root, attachToRoot, component);
  }
}
