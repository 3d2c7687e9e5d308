package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import contract.Presenter;
import free.all.video.downloader.video.downloader.R;

/**
 * Base for activity_settings: the secondary toolbar, eight clickable rows and the version and info
 * texts. The presenter receives the row clicks.
 */
public abstract class BaseContentBinding extends ViewDataBinding {
  @NonNull
  public final IncludedBinding secondaryToolbar;

  @NonNull
  public final TextView tvFirstItem;

  @NonNull
  public final TextView tvSecondItem;

  @NonNull
  public final TextView tvThirdItem;

  @NonNull
  public final TextView tvFourthItem;

  @NonNull
  public final TextView tvFifthItem;

  @NonNull
  public final TextView tvSixthItem;

  @NonNull
  public final TextView tvSeventhItem;

  @NonNull
  public final TextView tvEighthItem;

  /** The tvData text. */
  @NonNull
  public final TextView infoText;

  /** The tvVersion text. */
  @NonNull
  public final TextView versionText;

  @Bindable
  protected Presenter presenter;

  protected BaseContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncludedBinding secondaryToolbar, Guideline glVerticalEnd, Guideline glVerticalStart,
      View line1, View line2, View line3, View line4, View line5, View line6, TextView tvThirdItem,
      TextView tvFourthItem, TextView tvFifthItem, TextView tvData, TextView tvDownload,
      TextView tvFirstItem, TextView tvSecondItem, TextView tvHelp, TextView tvSixthItem,
      TextView tvSeventhItem, TextView tvEighthItem, TextView tvVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.secondaryToolbar = secondaryToolbar;
    this.tvFirstItem = tvFirstItem;
    this.tvSecondItem = tvSecondItem;
    this.tvThirdItem = tvThirdItem;
    this.tvFourthItem = tvFourthItem;
    this.tvFifthItem = tvFifthItem;
    this.tvSixthItem = tvSixthItem;
    this.tvSeventhItem = tvSeventhItem;
    this.tvEighthItem = tvEighthItem;
    this.infoText = tvData;
    this.versionText = tvVersion;
  }

  public abstract void setPresenter(@Nullable Presenter presenter);

  public static BaseContentBinding bind(@NonNull View view) {
    // The view must come from activity_settings; the result is cast to this type.
    return (BaseContentBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view,
        R.layout.activity_settings);
  }
}
