/*
 * Gives typed access to the views of the activity_iap layout. Callers then reach the purchase
 * button, the three plan rows and their texts, the video and the close image without looking each
 * one up again. Instances come from inflate, which inflates the layout and passes its root to
 * bind, or from bind on an already inflated view. bind looks up all 27 child views in a fixed
 * order and throws at the first one that is absent. Otherwise it builds the binding, whose final
 * fields then stay fixed for its lifetime.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;

import free.all.video.downloader.video.downloader.R;

public final class IapBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot. It is the same object handed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton purchaseNowButton;

  @NonNull
  public final ConstraintLayout halfYearlyLayout;

  @NonNull
  public final ConstraintLayout monthlyLayout;

  @NonNull
  public final ConstraintLayout yearlyLayout;

  /**
   * The binding only stores this PlayerView and attaches no player to it, so whatever plays the
   * video must be set up by the code using the binding.
   */
  @NonNull
  public final PlayerView iapVideo;

  @NonNull
  public final AppCompatImageView iapVideoFallbackImage;

  @NonNull
  public final AppCompatImageView celebAnimImage;

  @NonNull
  public final AppCompatImageView closeImage;

  @NonNull
  public final AppCompatImageView proImage;

  /**
   * The three radio buttons are independent fields. Nothing here links them, so whether checking
   * one unchecks the others depends on the layout or on the calling code.
   */
  @NonNull
  public final AppCompatRadioButton halfYearlyRadio;

  @NonNull
  public final AppCompatRadioButton monthlyRadio;

  @NonNull
  public final AppCompatRadioButton yearlyRadio;

  @NonNull
  public final TextView halfYearlyText;

  @NonNull
  public final TextView halfYearlyPriceText;

  @NonNull
  public final TextView halfYearlyTotalText;

  @NonNull
  public final TextView halfYearlyWeekLabel;

  @NonNull
  public final TextView weekLabel;

  @NonNull
  public final TextView yearlyWeekLabel;

  @NonNull
  public final TextView monthlyText;

  @NonNull
  public final TextView monthlyPriceText;

  @NonNull
  public final TextView monthlyTotalText;

  @NonNull
  public final AppCompatTextView termsNoteText;

  @NonNull
  public final AppCompatTextView termsText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView yearlyText;

  @NonNull
  public final TextView yearlyPriceText;

  @NonNull
  public final TextView yearlyTotalText;

  private IapBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton purchaseNowButton,
      @NonNull ConstraintLayout halfYearlyLayout, @NonNull ConstraintLayout monthlyLayout,
      @NonNull ConstraintLayout yearlyLayout, @NonNull PlayerView iapVideo,
      @NonNull AppCompatImageView iapVideoFallbackImage, @NonNull AppCompatImageView celebAnimImage,
      @NonNull AppCompatImageView closeImage, @NonNull AppCompatImageView proImage,
      @NonNull AppCompatRadioButton halfYearlyRadio, @NonNull AppCompatRadioButton monthlyRadio,
      @NonNull AppCompatRadioButton yearlyRadio, @NonNull TextView halfYearlyText,
      @NonNull TextView halfYearlyPriceText, @NonNull TextView halfYearlyTotalText,
      @NonNull TextView halfYearlyWeekLabel, @NonNull TextView weekLabel,
      @NonNull TextView yearlyWeekLabel, @NonNull TextView monthlyText,
      @NonNull TextView monthlyPriceText, @NonNull TextView monthlyTotalText,
      @NonNull AppCompatTextView termsNoteText, @NonNull AppCompatTextView termsText,
      @NonNull TextView titleText, @NonNull TextView yearlyText,
      @NonNull TextView yearlyPriceText, @NonNull TextView yearlyTotalText) {
    this.rootView = rootView;
    this.purchaseNowButton = purchaseNowButton;
    this.halfYearlyLayout = halfYearlyLayout;
    this.monthlyLayout = monthlyLayout;
    this.yearlyLayout = yearlyLayout;
    this.iapVideo = iapVideo;
    this.iapVideoFallbackImage = iapVideoFallbackImage;
    this.celebAnimImage = celebAnimImage;
    this.closeImage = closeImage;
    this.proImage = proImage;
    this.halfYearlyRadio = halfYearlyRadio;
    this.monthlyRadio = monthlyRadio;
    this.yearlyRadio = yearlyRadio;
    this.halfYearlyText = halfYearlyText;
    this.halfYearlyPriceText = halfYearlyPriceText;
    this.halfYearlyTotalText = halfYearlyTotalText;
    this.halfYearlyWeekLabel = halfYearlyWeekLabel;
    this.weekLabel = weekLabel;
    this.yearlyWeekLabel = yearlyWeekLabel;
    this.monthlyText = monthlyText;
    this.monthlyPriceText = monthlyPriceText;
    this.monthlyTotalText = monthlyTotalText;
    this.termsNoteText = termsNoteText;
    this.termsText = termsText;
    this.titleText = titleText;
    this.yearlyText = yearlyText;
    this.yearlyPriceText = yearlyPriceText;
    this.yearlyTotalText = yearlyTotalText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to generate LayoutParams from, so the root's layout_
   * attributes are not applied until it is added somewhere.
   */
  @NonNull
  public static IapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true. Passing parent still lets the
    // inflater build LayoutParams from the root's layout_ attributes. Attaching by hand keeps root
    // equal to the layout root; inflate with attach true would return the parent instead, and bind
    // would receive the wrong view.
    View root = inflater.inflate(R.layout.activity_iap, parent, false);
    // Precondition: parent must be non-null whenever attachToParent is true, because addView is
    // called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds these ids, not only one produced by inflate. The view
   * itself must be a ConstraintLayout, or the cast before construction throws ClassCastException.
   */
  @NonNull
  public static IapBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step assigns id before searching, so a break always leaves id naming the view just
    // found missing. Because the order is fixed, if both btn_purchase_now and txt_title are
    // absent, only btn_purchase_now is reported. Finding all 27 views returns from inside the
    // block, so the code after it runs only on failure.
    missingId: {
      id = R.id.btn_purchase_now;
      // The result type is inferred from the target variable. A view with this id but another
      // class fails with ClassCastException here rather than being treated as missing.
      AppCompatButton purchaseNowButton = ViewBindings.findChildViewById(rootView, id);
      if (purchaseNowButton == null) {
        break missingId;
      }

      id = R.id.cl_half_yearly;
      ConstraintLayout halfYearlyLayout = ViewBindings.findChildViewById(rootView, id);
      if (halfYearlyLayout == null) {
        break missingId;
      }

      id = R.id.cl_monthly;
      ConstraintLayout monthlyLayout = ViewBindings.findChildViewById(rootView, id);
      if (monthlyLayout == null) {
        break missingId;
      }

      id = R.id.cl_yearly;
      ConstraintLayout yearlyLayout = ViewBindings.findChildViewById(rootView, id);
      if (yearlyLayout == null) {
        break missingId;
      }

      id = R.id.iap_video;
      PlayerView iapVideo = ViewBindings.findChildViewById(rootView, id);
      if (iapVideo == null) {
        break missingId;
      }

      id = R.id.iap_video_fallback_iv;
      AppCompatImageView iapVideoFallbackImage = ViewBindings.findChildViewById(rootView, id);
      if (iapVideoFallbackImage == null) {
        break missingId;
      }

      id = R.id.img_celeb_anim;
      AppCompatImageView celebAnimImage = ViewBindings.findChildViewById(rootView, id);
      if (celebAnimImage == null) {
        break missingId;
      }

      id = R.id.img_close;
      AppCompatImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.img_pro;
      AppCompatImageView proImage = ViewBindings.findChildViewById(rootView, id);
      if (proImage == null) {
        break missingId;
      }

      id = R.id.rb_half_yearly;
      AppCompatRadioButton halfYearlyRadio = ViewBindings.findChildViewById(rootView, id);
      if (halfYearlyRadio == null) {
        break missingId;
      }

      id = R.id.rb_monthly;
      AppCompatRadioButton monthlyRadio = ViewBindings.findChildViewById(rootView, id);
      if (monthlyRadio == null) {
        break missingId;
      }

      id = R.id.rb_yearly;
      AppCompatRadioButton yearlyRadio = ViewBindings.findChildViewById(rootView, id);
      if (yearlyRadio == null) {
        break missingId;
      }

      id = R.id.txt_half_yearly;
      TextView halfYearlyText = ViewBindings.findChildViewById(rootView, id);
      if (halfYearlyText == null) {
        break missingId;
      }

      id = R.id.txt_half_yearly_price_id;
      TextView halfYearlyPriceText = ViewBindings.findChildViewById(rootView, id);
      if (halfYearlyPriceText == null) {
        break missingId;
      }

      id = R.id.txt_half_yearly_total;
      TextView halfYearlyTotalText = ViewBindings.findChildViewById(rootView, id);
      if (halfYearlyTotalText == null) {
        break missingId;
      }

      id = R.id.txt_label_half_yearly_week;
      TextView halfYearlyWeekLabel = ViewBindings.findChildViewById(rootView, id);
      if (halfYearlyWeekLabel == null) {
        break missingId;
      }

      id = R.id.txt_label_week;
      TextView weekLabel = ViewBindings.findChildViewById(rootView, id);
      if (weekLabel == null) {
        break missingId;
      }

      id = R.id.txt_label_yearly_week;
      TextView yearlyWeekLabel = ViewBindings.findChildViewById(rootView, id);
      if (yearlyWeekLabel == null) {
        break missingId;
      }

      id = R.id.txt_monthly;
      TextView monthlyText = ViewBindings.findChildViewById(rootView, id);
      if (monthlyText == null) {
        break missingId;
      }

      id = R.id.txt_monthly_price_id;
      TextView monthlyPriceText = ViewBindings.findChildViewById(rootView, id);
      if (monthlyPriceText == null) {
        break missingId;
      }

      id = R.id.txt_monthly_total;
      TextView monthlyTotalText = ViewBindings.findChildViewById(rootView, id);
      if (monthlyTotalText == null) {
        break missingId;
      }

      id = R.id.txt_note_Terms;
      AppCompatTextView termsNoteText = ViewBindings.findChildViewById(rootView, id);
      if (termsNoteText == null) {
        break missingId;
      }

      id = R.id.txt_terms;
      AppCompatTextView termsText = ViewBindings.findChildViewById(rootView, id);
      if (termsText == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.txt_yearly;
      TextView yearlyText = ViewBindings.findChildViewById(rootView, id);
      if (yearlyText == null) {
        break missingId;
      }

      id = R.id.txt_yearly_price_id;
      TextView yearlyPriceText = ViewBindings.findChildViewById(rootView, id);
      if (yearlyPriceText == null) {
        break missingId;
      }

      id = R.id.txt_yearly_total;
      TextView yearlyTotalText = ViewBindings.findChildViewById(rootView, id);
      if (yearlyTotalText == null) {
        break missingId;
      }

      // The cast of rootView comes last, so a missing child is reported before a wrong root type
      // is noticed.
      return new IapBinding((ConstraintLayout) rootView, purchaseNowButton, halfYearlyLayout,
          monthlyLayout, yearlyLayout, iapVideo, iapVideoFallbackImage, celebAnimImage, closeImage,
          proImage, halfYearlyRadio, monthlyRadio, yearlyRadio, halfYearlyText, halfYearlyPriceText,
          halfYearlyTotalText, halfYearlyWeekLabel, weekLabel, yearlyWeekLabel, monthlyText,
          monthlyPriceText, monthlyTotalText, termsNoteText, termsText, titleText, yearlyText,
          yearlyPriceText, yearlyTotalText);
    }
    // getResourceName turns the numeric id into the full "package:id/entry" form, for example
    // ending in ":id/txt_title", so the message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws instead of returning a partial binding, so a caller never sees an instance
    // with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
