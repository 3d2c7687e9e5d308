package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base for fragment_home, the home page included in fragment_web: the three cards, the speed-dial
 * list with its see-all text and the ad area. It has no variables.
 */
public abstract class FragmentHomeBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clCopyPasteUrl;

  @NonNull
  public final ConstraintLayout clFeedbackQuestion;

  @NonNull
  public final ConstraintLayout clHowToDownload;

  @NonNull
  public final FrameLayout nativeAdArea;

  /** The rvWebLink list. */
  @NonNull
  public final RecyclerView speedDialList;

  /** The txtSeeAll text. */
  @NonNull
  public final AppCompatTextView seeAll;

  protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clCopyPasteUrl, ConstraintLayout clFeedbackQuestion,
      ConstraintLayout clHowToDownload, Guideline glVerticalEnd, Guideline glVerticalStart,
      ImageView ivCopyDownload, ImageView ivFeedback, ImageView ivFeedbackArrow,
      ImageView ivHowToDownload, ImageView ivHowToDownloadArrow, ImageView ivPasteUrlArrow,
      FrameLayout nativeAdArea, RecyclerView rvWebLink, TextView tvFeedback,
      TextView tvHowToDownload, TextView tvUrlToDownload, AppCompatTextView txtQuickLinks,
      AppCompatTextView txtSeeAll) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clCopyPasteUrl = clCopyPasteUrl;
    this.clFeedbackQuestion = clFeedbackQuestion;
    this.clHowToDownload = clHowToDownload;
    this.nativeAdArea = nativeAdArea;
    this.speedDialList = rvWebLink;
    this.seeAll = txtSeeAll;
  }
}
