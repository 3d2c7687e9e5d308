/*
 * View binding for the watch-ad layout layout_watch_ad_multiple_downloads. inflate creates the
 * view tree and bind looks up eleven required children by id, storing them together with the
 * ConstraintLayout root. Several fields are named unlike their ids, such as adIcon from ivAdIcon
 * and closeButton from ivClose. bind is therefore the place to check which id feeds each field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import free.all.video.downloader.video.downloader.R;

public final class WatchAdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout rather than a button widget, found by R.id.btnWatchAd.
   */
  @NonNull
  public final ConstraintLayout btnWatchAd;

  /**
   * Found by R.id.ivAdIcon.
   */
  @NonNull
  public final ImageView adIcon;

  /**
   * An image view, found by R.id.ivClose.
   */
  @NonNull
  public final AppCompatImageView closeButton;

  /**
   * Found by R.id.ivProIcon.
   */
  @NonNull
  public final ImageView proIcon;

  /**
   * Found by R.id.ivWatchAd.
   */
  @NonNull
  public final AppCompatImageView watchAdIcon;

  @NonNull
  public final ProgressBar progressLoading;

  /**
   * Found by R.id.tvProPromotion.
   */
  @NonNull
  public final AppCompatTextView proPromotion;

  /**
   * Found by R.id.tvTitle.
   */
  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final TextView upgradeToPro;

  /**
   * Found by R.id.tvWatchAdToDownload.
   */
  @NonNull
  public final TextView watchAdToDownload;

  /**
   * Named differently from its id. upgradeLayout is found by R.id.upgradeToPro, while the
   * text view upgradeToPro comes from tvUpgradeToPro.
   */
  @NonNull
  public final ConstraintLayout upgradeLayout;

  /**
   * Called only from bind. The argument order there must match this parameter list, since several
   * parameters share a type and a swap would compile unnoticed.
   */
  private WatchAdBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout btnWatchAd, @NonNull ImageView adIcon,
      @NonNull AppCompatImageView closeButton, @NonNull ImageView proIcon,
      @NonNull AppCompatImageView watchAdIcon, @NonNull ProgressBar progressLoading,
      @NonNull AppCompatTextView proPromotion, @NonNull AppCompatTextView title,
      @NonNull TextView upgradeToPro, @NonNull TextView watchAdToDownload,
      @NonNull ConstraintLayout upgradeLayout) {
    this.rootView = rootView;
    this.btnWatchAd = btnWatchAd;
    this.adIcon = adIcon;
    this.closeButton = closeButton;
    this.proIcon = proIcon;
    this.watchAdIcon = watchAdIcon;
    this.progressLoading = progressLoading;
    this.proPromotion = proPromotion;
    this.title = title;
    this.upgradeToPro = upgradeToPro;
    this.watchAdToDownload = watchAdToDownload;
    this.upgradeLayout = upgradeLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's XML layout parameters are not resolved against a
   * container.
   */
  @NonNull
  public static WatchAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WatchAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching and adds the tree by hand only when asked. A null parent
    // with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.layout_watch_ad_multiple_downloads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The eleven lookups run in field order, and the first id that returns null ends the block. A
   * view of the wrong type fails with a ClassCastException instead.
   */
  @NonNull
  public static WatchAdBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.btnWatchAd;
      ConstraintLayout btnWatchAd = ViewBindings.findChildViewById(rootView, id);
      if (btnWatchAd == null) {
        break missingId;
      }

      id = R.id.ivAdIcon;
      ImageView adIcon = ViewBindings.findChildViewById(rootView, id);
      if (adIcon == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.ivProIcon;
      ImageView proIcon = ViewBindings.findChildViewById(rootView, id);
      if (proIcon == null) {
        break missingId;
      }

      id = R.id.ivWatchAd;
      AppCompatImageView watchAdIcon = ViewBindings.findChildViewById(rootView, id);
      if (watchAdIcon == null) {
        break missingId;
      }

      id = R.id.progressLoading;
      ProgressBar progressLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressLoading == null) {
        break missingId;
      }

      id = R.id.tvProPromotion;
      AppCompatTextView proPromotion = ViewBindings.findChildViewById(rootView, id);
      if (proPromotion == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvUpgradeToPro;
      TextView upgradeToPro = ViewBindings.findChildViewById(rootView, id);
      if (upgradeToPro == null) {
        break missingId;
      }

      id = R.id.tvWatchAdToDownload;
      TextView watchAdToDownload = ViewBindings.findChildViewById(rootView, id);
      if (watchAdToDownload == null) {
        break missingId;
      }

      // The layout comes from R.id.upgradeToPro and the text view from R.id.tvUpgradeToPro. Their
      // types differ, so swapping the two ids would fail the cast.
      id = R.id.upgradeToPro;
      ConstraintLayout upgradeLayout = ViewBindings.findChildViewById(rootView, id);
      if (upgradeLayout == null) {
        break missingId;
      }

      return new WatchAdBinding((ConstraintLayout) rootView, btnWatchAd, adIcon, closeButton,
          proIcon, watchAdIcon, progressLoading, proPromotion, title, upgradeToPro,
          watchAdToDownload, upgradeLayout);
    }
    // Reached only through a break, when id is the one not found. Its full resource name is put in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
