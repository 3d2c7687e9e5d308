/*
 * Declares the abstract data binding for the activity_feedback layout: it keeps final references
 * to the form's checkboxes, text labels, the email, link and feedback text fields, the submit
 * button, two guidelines, the scroll container and the included toolbar binding. A subclass fills
 * these through the protected constructor and implements setViewModel, and callers get an instance
 * from inflate, which resolves the layout through the data binding library.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import free.all.video.downloader.video.downloader.R;

import free.all.video.downloader.video.downloader.ui.more.feedback.FeedbackViewModel;

@SuppressWarnings("unused") public abstract class FeedbackBinding extends ViewDataBinding {
  @NonNull public final AppCompatCheckBox cbBrowsingVideoException;

  @NonNull public final AppCompatButton btnSubmit;

  @NonNull public final AppCompatCheckBox cbCantPlayVideos;

  @NonNull public final IncludedBinding includedBinding;

  @NonNull public final AppCompatCheckBox cbDownloadTimedOut;

  @NonNull public final AppCompatEditText etEmail;

  @NonNull public final AppCompatEditText etLink;

  @NonNull public final AppCompatEditText etFeedback;

  @NonNull public final Guideline guidelineStart;

  @NonNull public final Guideline guidelineEnd;

  @NonNull public final AppCompatCheckBox cbOthers;

  @NonNull public final NestedScrollView scrollView;

  @NonNull public final AppCompatCheckBox cbDownloadTooSlow;

  @NonNull public final AppCompatCheckBox cbTooMuchAds;

  @NonNull public final AppCompatTextView labelBrowsingVideoException;

  @NonNull public final AppCompatTextView labelCantPlayVideos;

  @NonNull public final AppCompatTextView labelDownloadTimedOut;

  @NonNull public final AppCompatTextView labelOthers;

  @NonNull public final AppCompatTextView labelDownloadTooSlow;

  @NonNull public final AppCompatTextView labelTooMuchAds;

  /**
   * Protected so that the subclass implementing setViewModel can store the model; it stays null
   * until something assigns it.
   */
  @Bindable protected FeedbackViewModel viewModel;

  /**
   * _localFieldCount goes straight to ViewDataBinding and states how many observable fields the
   * subclass tracks. The argument order must match the subclass's call, since many parameters
   * share a type and a swap would still compile but wire the wrong view.
   */
  protected FeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatCheckBox cbBrowsingVideoException, AppCompatButton btnSubmit,
      AppCompatCheckBox cbCantPlayVideos, IncludedBinding includedBinding,
      AppCompatCheckBox cbDownloadTimedOut, AppCompatEditText etEmail, AppCompatEditText etLink,
      AppCompatEditText etFeedback, Guideline guidelineStart, Guideline guidelineEnd,
      AppCompatCheckBox cbOthers, NestedScrollView scrollView, AppCompatCheckBox cbDownloadTooSlow,
      AppCompatCheckBox cbTooMuchAds, AppCompatTextView labelBrowsingVideoException,
      AppCompatTextView labelCantPlayVideos, AppCompatTextView labelDownloadTimedOut,
      AppCompatTextView labelOthers, AppCompatTextView labelDownloadTooSlow,
      AppCompatTextView labelTooMuchAds) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbBrowsingVideoException = cbBrowsingVideoException;
    this.btnSubmit = btnSubmit;
    this.cbCantPlayVideos = cbCantPlayVideos;
    this.includedBinding = includedBinding;
    this.cbDownloadTimedOut = cbDownloadTimedOut;
    this.etEmail = etEmail;
    this.etLink = etLink;
    this.etFeedback = etFeedback;
    this.guidelineStart = guidelineStart;
    this.guidelineEnd = guidelineEnd;
    this.cbOthers = cbOthers;
    this.scrollView = scrollView;
    this.cbDownloadTooSlow = cbDownloadTooSlow;
    this.cbTooMuchAds = cbTooMuchAds;
    this.labelBrowsingVideoException = labelBrowsingVideoException;
    this.labelCantPlayVideos = labelCantPlayVideos;
    this.labelDownloadTimedOut = labelDownloadTimedOut;
    this.labelOthers = labelOthers;
    this.labelDownloadTooSlow = labelDownloadTooSlow;
    this.labelTooMuchAds = labelTooMuchAds;
  }

  /**
   * Abstract, so storing the model and any rebinding are left to the subclass.
   */
  public abstract void setViewModel(@Nullable FeedbackViewModel viewModel);

  @NonNull
  public static FeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the app-wide default binding component from DataBindingUtil, which is null when none
    // has been set.
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FeedbackBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the root is detached and carries no container
    // layout params; the concrete binding class is chosen by the library from the layout id.
    return ViewDataBinding.<FeedbackBinding>inflateInternal(inflater, R.layout.activity_feedback, null, false, component);
  }
}
