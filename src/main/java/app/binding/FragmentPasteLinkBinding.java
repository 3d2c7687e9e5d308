/*
 * Declares the view fields and the bindable view model slot for the paste-link fragment layout,
 * and leaves subclasses to store the model and wire it into views. The protected constructor sets
 * the fields once, from views the subclass has already located. The static bind methods attach a
 * binding to an already inflated fragment_paste_link view through the base class's layout lookup.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.task.ui.screens.pasteLink.PasteLinkView;

import free.all.video.downloader.video.downloader.R;

public abstract class FragmentPasteLinkBinding extends ViewDataBinding {
  /**
   * This is the binding of the included toolbar layout, not a view. The subclass forwards
   * invalidation and the lifecycle owner to it.
   */
  @NonNull
  public final IncludedBinding secondaryToolbar;

  @NonNull
  public final CardView recentDownloadedCard;

  @NonNull
  public final AppCompatEditText pasteUrlInput;

  @NonNull
  public final Guideline verticalEndGuideline;

  @NonNull
  public final Guideline verticalStartGuideline;

  @NonNull
  public final Group recentDownloadedGroup;

  @NonNull
  public final AppCompatImageView copyIcon;

  @NonNull
  public final AppCompatImageView clearIcon;

  @NonNull
  public final ImageView thumbnailImage;

  @NonNull
  public final AppCompatImageView howToIcon;

  @NonNull
  public final AppCompatImageView feedbackIcon;

  @NonNull
  public final FrameLayout nativeAdArea;

  @NonNull
  public final ConstraintLayout pasteLinkLayout;

  @NonNull
  public final AppCompatTextView pasteLinkText;

  @NonNull
  public final AppCompatTextView postTitle;

  @NonNull
  public final AppCompatTextView recentDownloadedText;

  /**
   * Read during binding passes. It changes only through setViewModel, which also marks the binding
   * dirty.
   */
  @Bindable
  protected PasteLinkView viewModel;

  /**
   * _localFieldCount is the number of observed fields the base class tracks for the subclass. The
   * views arrive already cast to their declared types.
   */
  protected FragmentPasteLinkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncludedBinding secondaryToolbar, CardView recentDownloadedCard,
      AppCompatEditText pasteUrlInput, Guideline verticalEndGuideline,
      Guideline verticalStartGuideline, Group recentDownloadedGroup,
      AppCompatImageView copyIcon, AppCompatImageView clearIcon, ImageView thumbnailImage,
      AppCompatImageView howToIcon, AppCompatImageView feedbackIcon, FrameLayout nativeAdArea,
      ConstraintLayout pasteLinkLayout, AppCompatTextView pasteLinkText,
      AppCompatTextView postTitle, AppCompatTextView recentDownloadedText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.secondaryToolbar = secondaryToolbar;
    this.recentDownloadedCard = recentDownloadedCard;
    this.pasteUrlInput = pasteUrlInput;
    this.verticalEndGuideline = verticalEndGuideline;
    this.verticalStartGuideline = verticalStartGuideline;
    this.recentDownloadedGroup = recentDownloadedGroup;
    this.copyIcon = copyIcon;
    this.clearIcon = clearIcon;
    this.thumbnailImage = thumbnailImage;
    this.howToIcon = howToIcon;
    this.feedbackIcon = feedbackIcon;
    this.nativeAdArea = nativeAdArea;
    this.pasteLinkLayout = pasteLinkLayout;
    this.pasteLinkText = pasteLinkText;
    this.postTitle = postTitle;
    this.recentDownloadedText = recentDownloadedText;
  }

  /**
   * The annotation allows a null model. The subclass stores it and schedules a rebind.
   */
  public abstract void setViewModel(@Nullable PasteLinkView viewModel);

  public static FragmentPasteLinkBinding bind(@NonNull View view) {
    // Uses the default binding component set on DataBindingUtil, which may be null.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPasteLinkBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the fragment_paste_link layout id so the base class builds or finds the binding for
    // that layout. The cast assumes the result is of this type.
    return (FragmentPasteLinkBinding)bind(component, view, free.all.video.downloader.video.downloader.R.layout.fragment_paste_link);
  }
}
