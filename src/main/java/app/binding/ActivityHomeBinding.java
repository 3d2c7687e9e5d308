/*
 * Holds direct references to the root and eight child views of the activity_home layout so callers
 * reach them without repeated lookups. A binding is built either by inflate, which inflates the
 * layout and hands its root to bind, or by calling bind on a root that is already inflated. bind
 * looks up each required child in a fixed order and throws on the first one that is absent, so a
 * binding that gets built always has every field set; getRoot returns the root as a
 * ConstraintLayout.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import free.all.video.downloader.video.downloader.R;

public final class ActivityHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView downloadCard;

  @NonNull
  public final ImageView closeDownloadCardIcon;

  @NonNull
  public final AppCompatImageView downloadedTickIcon;

  @NonNull
  public final ImageView thumbnailImage;

  @NonNull
  public final FragmentContainerView navHostFragment;

  @NonNull
  public final TextView openDownloadedItemText;

  @NonNull
  public final ContentLoadingProgressBar downloadProgress;

  @NonNull
  public final TextView downloadStatusText;

  private ActivityHomeBinding(@NonNull ConstraintLayout rootView, @NonNull CardView downloadCard,
      @NonNull ImageView closeDownloadCardIcon, @NonNull AppCompatImageView downloadedTickIcon,
      @NonNull ImageView thumbnailImage, @NonNull FragmentContainerView navHostFragment,
      @NonNull TextView openDownloadedItemText,
      @NonNull ContentLoadingProgressBar downloadProgress, @NonNull TextView downloadStatusText) {
    this.rootView = rootView;
    this.downloadCard = downloadCard;
    this.closeDownloadCardIcon = closeDownloadCardIcon;
    this.downloadedTickIcon = downloadedTickIcon;
    this.thumbnailImage = thumbnailImage;
    this.navHostFragment = navHostFragment;
    this.openDownloadedItemText = openDownloadedItemText;
    this.downloadProgress = downloadProgress;
    this.downloadStatusText = downloadStatusText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout root gets no parent layout params and is not attached
    // to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params. Attaching is done by hand below
    // because inflate with attach set to true returns the parent instead of the layout root, and
    // bind needs the root.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported.
    int id;
    missingId: {
      id = R.id.cvDownloadCard;
      // findChildViewById searches beneath rootView, so rootView's own id never matches. A null
      // result leaves the block through break missingId with id still naming this view.
      CardView downloadCard = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (downloadCard == null) {
        break missingId;
      }

      id = R.id.ivCloseDownloadCard;
      ImageView closeDownloadCardIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeDownloadCardIcon == null) {
        break missingId;
      }

      id = R.id.ivDownloadedTick;
      AppCompatImageView downloadedTickIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (downloadedTickIcon == null) {
        break missingId;
      }

      id = R.id.ivThumbnail;
      ImageView thumbnailImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (thumbnailImage == null) {
        break missingId;
      }

      id = R.id.main_nav_host_fragment;
      FragmentContainerView navHostFragment = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (navHostFragment == null) {
        break missingId;
      }

      id = R.id.openDownloadedItem;
      TextView openDownloadedItemText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (openDownloadedItemText == null) {
        break missingId;
      }

      id = R.id.progressDl;
      ContentLoadingProgressBar downloadProgress = (ContentLoadingProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (downloadProgress == null) {
        break missingId;
      }

      id = R.id.tvDownloadStatus;
      TextView downloadStatusText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (downloadStatusText == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed. rootView must itself be a ConstraintLayout,
      // or this cast throws ClassCastException.
      return new ActivityHomeBinding((ConstraintLayout) rootView, downloadCard, closeDownloadCardIcon,
          downloadedTickIcon, thumbnailImage, navHostFragment, openDownloadedItemText,
          downloadProgress, downloadStatusText);
    }
    // Reached only after a break. For example, if ivThumbnail is absent, the three earlier lookups
    // succeeded and id still holds the thumbnail id, so the message names that resource in its
    // full package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
