/*
 * Resolves the four required child views of a post item from its ConstraintLayout root and holds
 * them as fields. The only way to get an instance is bind, which either finds every view or throws
 * an exception naming the first one it could not find.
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

public final class ItemPostBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPostThumbnail;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final ImageView ivSidecar;

  @NonNull
  public final TextView tvLikesViews;

  private ItemPostBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivPostThumbnail,
      @NonNull ImageView ivSelected, @NonNull ImageView ivSidecar, @NonNull TextView tvLikesViews) {
    this.rootView = rootView;
    this.ivPostThumbnail = ivPostThumbnail;
    this.ivSelected = ivSelected;
    this.ivSidecar = ivSidecar;
    this.tvLikesViews = tvLikesViews;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view object that was given to bind.
    return rootView;
  }

  @NonNull
  public static ItemPostBinding bind(@NonNull View rootView) {
    // Always holds the id of the lookup in progress, so after a break it identifies the view that
    // was missing.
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

      id = R.id.ivSidecar;
      ImageView ivSidecar = ViewBindings.findChildViewById(rootView, id);
      if (ivSidecar == null) {
        break missingId;
      }

      id = R.id.tvLikesViews;
      TextView tvLikesViews = ViewBindings.findChildViewById(rootView, id);
      if (tvLikesViews == null) {
        break missingId;
      }

      // The cast assumes bind was given the ConstraintLayout root; any other root type throws
      // ClassCastException here, and only after all four lookups have succeeded.
      return new ItemPostBinding((ConstraintLayout) rootView, ivPostThumbnail, ivSelected,
          ivSidecar, tvLikesViews);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name, combining package, type and entry name, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
