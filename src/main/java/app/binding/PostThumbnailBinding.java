/*
 * View binding for a post thumbnail whose root is a ConstraintLayout. bind finds the three
 * required child views by id and wraps them together with the root, which getRoot returns. There
 * is no inflate method, so callers pass bind a view that is already inflated.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import free.all.video.downloader.video.downloader.R;

public final class PostThumbnailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPostThumbnail;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final TextView tvLikesViews;

  private PostThumbnailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPostThumbnail, @NonNull ImageView ivSelected,
      @NonNull TextView tvLikesViews) {
    this.rootView = rootView;
    this.ivPostThumbnail = ivPostThumbnail;
    this.ivSelected = ivSelected;
    this.tvLikesViews = tvLikesViews;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Ids are checked in declaration order, so only the first missing one is reported. Passing a
   * root that is not a ConstraintLayout fails at the cast with a ClassCastException.
   */
  @NonNull
  public static PostThumbnailBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.ivPostThumbnail;
      ImageView ivPostThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivPostThumbnail == null) {
        break missingId;
      }

      id = R.id.ivSelected;
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.tvLikesViews;
      TextView tvLikesViews = ViewBindings.findChildViewById(rootView, id);
      if (tvLikesViews == null) {
        break missingId;
      }

      return new PostThumbnailBinding((ConstraintLayout) rootView, ivPostThumbnail, ivSelected,
          tvLikesViews);
    }
    // id still holds the last id tried, which is the one not found. Its full resource name goes
    // into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
