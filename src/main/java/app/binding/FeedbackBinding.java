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

import feedback.FeedbackViewModel;

/**
 * Binding for activity_feedback. The subclass implements setViewModel and the layout reads the
 * view model through expressions.
 */
@SuppressWarnings("unused") public abstract class FeedbackBinding extends ViewDataBinding {
  @NonNull public final AppCompatCheckBox cbLogs;

  @NonNull public final AppCompatButton btnSubmit;

  @NonNull public final AppCompatCheckBox cbDevice;

  /**
   * The toolbar is an included layout, so it has its own binding rather than a single view.
   */
  @NonNull public final IncludedBinding includedToolbar;

  @NonNull public final AppCompatCheckBox cbAttachment;

  @NonNull public final AppCompatEditText etEmail;

  @NonNull public final AppCompatEditText etName;

  @NonNull public final AppCompatEditText etMessage;

  @NonNull public final Guideline guidelineStart;

  @NonNull public final Guideline guidelineEnd;

  @NonNull public final AppCompatCheckBox cbAgree;

  @NonNull public final NestedScrollView scrollView;

  @NonNull public final AppCompatCheckBox cbOne;

  @NonNull public final AppCompatCheckBox cbTwo;

  @NonNull public final AppCompatTextView tvTitle;

  @NonNull public final AppCompatTextView tvSubtitle;

  @NonNull public final AppCompatTextView tvLabel1;

  @NonNull public final AppCompatTextView tvLabel2;

  @NonNull public final AppCompatTextView tvLabel3;

  @NonNull public final AppCompatTextView tvLabel4;

  @Bindable protected FeedbackViewModel viewModel;

  /**
   * The view arguments must arrive in this order. A subclass passing them positionally would
   * otherwise swap same-typed views such as the checkboxes.
   */
  protected FeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatCheckBox cbLogs, AppCompatButton btnSubmit, AppCompatCheckBox cbDevice,
      IncludedBinding includedToolbar, AppCompatCheckBox cbAttachment, AppCompatEditText etEmail,
      AppCompatEditText etName, AppCompatEditText etMessage, Guideline guidelineStart,
      Guideline guidelineEnd, AppCompatCheckBox cbAgree, NestedScrollView scrollView,
      AppCompatCheckBox cbOne, AppCompatCheckBox cbTwo, AppCompatTextView tvTitle,
      AppCompatTextView tvSubtitle, AppCompatTextView tvLabel1, AppCompatTextView tvLabel2,
      AppCompatTextView tvLabel3, AppCompatTextView tvLabel4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbLogs = cbLogs;
    this.btnSubmit = btnSubmit;
    this.cbDevice = cbDevice;
    this.includedToolbar = includedToolbar;
    this.cbAttachment = cbAttachment;
    this.etEmail = etEmail;
    this.etName = etName;
    this.etMessage = etMessage;
    this.guidelineStart = guidelineStart;
    this.guidelineEnd = guidelineEnd;
    this.cbAgree = cbAgree;
    this.scrollView = scrollView;
    this.cbOne = cbOne;
    this.cbTwo = cbTwo;
    this.tvTitle = tvTitle;
    this.tvSubtitle = tvSubtitle;
    this.tvLabel1 = tvLabel1;
    this.tvLabel2 = tvLabel2;
    this.tvLabel3 = tvLabel3;
    this.tvLabel4 = tvLabel4;
  }

  public abstract void setViewModel(@Nullable FeedbackViewModel viewModel);

  @NonNull
  public static FeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the app-wide default binding component, which may be null when none is set.
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FeedbackBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root to a
    // container.
    return ViewDataBinding.<FeedbackBinding>inflateInternal(inflater, R.layout.activity_feedback, null, false, component);
  }
}
