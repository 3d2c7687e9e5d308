/*
 * Binds the offer popup layout, rooted at a ConstraintLayout, to seven typed references, one of
 * them a LottieAnimationView. A view enters the binding either through the inflate overloads,
 * which inflate the layout and then call bind, or through bind directly. bind looks the children
 * up in a fixed order and stops at the first absent id, throwing an exception that names it.
 * Instances are immutable once built.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import free.all.video.downloader.video.downloader.R;

public final class OfferPopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  /**
   * Typed as LottieAnimationView, so the view with this id in the layout must be of that class, or
   * the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final LottieAnimationView ivOffer;

  @NonNull
  public final ImageView ivProIcon;

  @NonNull
  public final AppCompatTextView tvBuyPro;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final TextView tvUpgradeToPro;

  /**
   * A ConstraintLayout found by its own id, separate from the root ConstraintLayout returned by
   * getRoot.
   */
  @NonNull
  public final ConstraintLayout upgradeToPro;

  /**
   * Private; bind calls it only after all seven lookups have returned non-null.
   */
  private OfferPopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivClose, @NonNull LottieAnimationView ivOffer,
      @NonNull ImageView ivProIcon, @NonNull AppCompatTextView tvBuyPro,
      @NonNull AppCompatTextView tvTitle, @NonNull TextView tvUpgradeToPro,
      @NonNull ConstraintLayout upgradeToPro) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivOffer = ivOffer;
    this.ivProIcon = ivProIcon;
    this.tvBuyPro = tvBuyPro;
    this.tvTitle = tvTitle;
    this.tvUpgradeToPro = tvUpgradeToPro;
    this.upgradeToPro = upgradeToPro;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OfferPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflate with no parent and no attachment; the caller decides where the returned
    // root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OfferPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false so the view can be bound before the conditional
    // addView. A supplied parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.layout_offer_popup, parent, false);
    // With attachToParent true, parent must not be null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OfferPopupBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labeled block lets each failed check jump to the error path while id still records which
    // lookup failed.
    missingId: {
      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivOffer;
      LottieAnimationView ivOffer = ViewBindings.findChildViewById(rootView, id);
      if (ivOffer == null) {
        break missingId;
      }

      id = R.id.ivProIcon;
      ImageView ivProIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivProIcon == null) {
        break missingId;
      }

      id = R.id.tvBuyPro;
      AppCompatTextView tvBuyPro = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyPro == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUpgradeToPro;
      TextView tvUpgradeToPro = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradeToPro == null) {
        break missingId;
      }

      id = R.id.upgradeToPro;
      ConstraintLayout upgradeToPro = ViewBindings.findChildViewById(rootView, id);
      if (upgradeToPro == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; any other root type throws ClassCastException here
      // after every child lookup has passed.
      return new OfferPopupBinding((ConstraintLayout) rootView, ivClose, ivOffer, ivProIcon,
          tvBuyPro, tvTitle, tvUpgradeToPro, upgradeToPro);
    }
    // Turns the failing id into its resource name, such as package:id/name, so the message shows
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
