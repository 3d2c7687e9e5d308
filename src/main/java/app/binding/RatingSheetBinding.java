/*
 * Binds the rating sheet layout: a ConstraintLayout root and sixteen required descendants. These
 * include a nested ConstraintLayout, a review text field, two Group helpers, an emoji image, five
 * star images and several text views. inflate creates the tree unattached, optionally adds it to a
 * parent, then passes it to bind. bind resolves each view by id in declaration order and builds
 * the instance only when every one exists; the first absent id stops the lookups and is reported
 * in a NullPointerException. Callers read the public fields directly, and the instance holds no
 * other state.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import free.all.video.downloader.video.downloader.R;

public final class RatingSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnPositive;

  /**
   * Found through findChildViewById, which searches below the root, so this is a descendant layout
   * and a different object from rootView.
   */
  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final AppCompatEditText etReview;

  /**
   * A ConstraintLayout Group applies its visibility to every view it references, so changing gRate
   * or gReview shows or hides a whole set of views at once.
   */
  @NonNull
  public final Group gRate;

  @NonNull
  public final Group gReview;

  @NonNull
  public final AppCompatImageView ivEmoji;

  /**
   * The star fields map one to one onto the ids ivStar1 to ivStar5, in that order.
   */
  @NonNull
  public final AppCompatImageView ivStar1;

  @NonNull
  public final AppCompatImageView ivStar2;

  @NonNull
  public final AppCompatImageView ivStar3;

  @NonNull
  public final AppCompatImageView ivStar4;

  @NonNull
  public final AppCompatImageView ivStar5;

  @NonNull
  public final AppCompatTextView tvNegative;

  @NonNull
  public final AppCompatTextView tvRateDes;

  @NonNull
  public final AppCompatTextView tvRateLabel;

  @NonNull
  public final AppCompatTextView tvShareThought;

  @NonNull
  public final View vBar;

  /**
   * Private: only bind creates instances, after confirming all sixteen views are present. Argument
   * order must match the field list, because many arguments share a type and a swap, for example
   * of two stars, would still compile.
   */
  private RatingSheetBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton btnPositive,
      @NonNull ConstraintLayout clMain, @NonNull AppCompatEditText etReview, @NonNull Group gRate,
      @NonNull Group gReview, @NonNull AppCompatImageView ivEmoji, @NonNull AppCompatImageView ivStar1,
      @NonNull AppCompatImageView ivStar2, @NonNull AppCompatImageView ivStar3,
      @NonNull AppCompatImageView ivStar4, @NonNull AppCompatImageView ivStar5,
      @NonNull AppCompatTextView tvNegative, @NonNull AppCompatTextView tvRateDes,
      @NonNull AppCompatTextView tvRateLabel, @NonNull AppCompatTextView tvShareThought,
      @NonNull View vBar) {
    this.rootView = rootView;
    this.btnPositive = btnPositive;
    this.clMain = clMain;
    this.etReview = etReview;
    this.gRate = gRate;
    this.gReview = gReview;
    this.ivEmoji = ivEmoji;
    this.ivStar1 = ivStar1;
    this.ivStar2 = ivStar2;
    this.ivStar3 = ivStar3;
    this.ivStar4 = ivStar4;
    this.ivStar5 = ivStar5;
    this.tvNegative = tvNegative;
    this.tvRateDes = tvRateDes;
    this.tvRateLabel = tvRateLabel;
    this.tvShareThought = tvShareThought;
    this.vBar = vBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RatingSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so bind receives the layout root itself rather than the parent. When
    // attachToParent is true, the manual addView needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_rating_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RatingSheetBinding bind(@NonNull View rootView) {
    // The first missing child view leaves the block with its id for the error message.
    int id;
    // Lookup order follows field order, and id is set before each search, so a break leaves id on
    // the missing view. For example, an absent ivStar3 stops the lookups after ivStar2 succeeded,
    // and the message reports ivStar3.
    missingId: {
      id = R.id.btnPositive;
      AppCompatButton btnPositive = ViewBindings.findChildViewById(rootView, id);
      if (btnPositive == null) {
        break missingId;
      }

      id = R.id.clMain;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      id = R.id.etReview;
      AppCompatEditText etReview = ViewBindings.findChildViewById(rootView, id);
      if (etReview == null) {
        break missingId;
      }

      id = R.id.gRate;
      Group gRate = ViewBindings.findChildViewById(rootView, id);
      if (gRate == null) {
        break missingId;
      }

      id = R.id.gReview;
      Group gReview = ViewBindings.findChildViewById(rootView, id);
      if (gReview == null) {
        break missingId;
      }

      id = R.id.ivEmoji;
      AppCompatImageView ivEmoji = ViewBindings.findChildViewById(rootView, id);
      if (ivEmoji == null) {
        break missingId;
      }

      id = R.id.ivStar1;
      AppCompatImageView ivStar1 = ViewBindings.findChildViewById(rootView, id);
      if (ivStar1 == null) {
        break missingId;
      }

      id = R.id.ivStar2;
      AppCompatImageView ivStar2 = ViewBindings.findChildViewById(rootView, id);
      if (ivStar2 == null) {
        break missingId;
      }

      id = R.id.ivStar3;
      AppCompatImageView ivStar3 = ViewBindings.findChildViewById(rootView, id);
      if (ivStar3 == null) {
        break missingId;
      }

      id = R.id.ivStar4;
      AppCompatImageView ivStar4 = ViewBindings.findChildViewById(rootView, id);
      if (ivStar4 == null) {
        break missingId;
      }

      id = R.id.ivStar5;
      AppCompatImageView ivStar5 = ViewBindings.findChildViewById(rootView, id);
      if (ivStar5 == null) {
        break missingId;
      }

      id = R.id.tvNegative;
      AppCompatTextView tvNegative = ViewBindings.findChildViewById(rootView, id);
      if (tvNegative == null) {
        break missingId;
      }

      id = R.id.tvRateDes;
      AppCompatTextView tvRateDes = ViewBindings.findChildViewById(rootView, id);
      if (tvRateDes == null) {
        break missingId;
      }

      id = R.id.tvRateLabel;
      AppCompatTextView tvRateLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvRateLabel == null) {
        break missingId;
      }

      id = R.id.tvShareThought;
      AppCompatTextView tvShareThought = ViewBindings.findChildViewById(rootView, id);
      if (tvShareThought == null) {
        break missingId;
      }

      id = R.id.vBar;
      View vBar = ViewBindings.findChildViewById(rootView, id);
      if (vBar == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a ConstraintLayout; otherwise a
      // ClassCastException escapes instead of the missing-view error.
      return new RatingSheetBinding((ConstraintLayout) rootView, btnPositive, clMain, etReview,
          gRate, gReview, ivEmoji, ivStar1, ivStar2, ivStar3, ivStar4, ivStar5, tvNegative,
          tvRateDes, tvRateLabel, tvShareThought, vBar);
    }
    // Reached only via a break; getResourceName turns the numeric id into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
