/*
 * Binds an item layout whose root must be a RelativeLayout, finding eight child views: a
 * PlayerView, several image views, a text view, a LinearLayout and two RelativeLayout containers.
 * bind checks each id in turn and stops at the first one that is absent, naming it in a
 * NullPointerException. Otherwise it builds the binding, whose final fields callers read directly.
 * There is no inflate method, so the caller inflates the layout and passes its root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;

import free.all.video.downloader.video.downloader.R;

/**
 * Constructed only by bind once all eight lookups succeed, so none of its view fields is null.
 */
public final class VideoItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView expandVideo;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final AppCompatImageView ivUserImage;

  @NonNull
  public final LinearLayout llAttribution;

  @NonNull
  public final RelativeLayout rlImageView;

  @NonNull
  public final RelativeLayout rlVideoView;

  @NonNull
  public final AppCompatTextView tvUserName;

  /**
   * Only holds the PlayerView reference; nothing in this class attaches a player to it.
   */
  @NonNull
  public final PlayerView videoView;

  private VideoItemBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageView expandVideo,
      @NonNull ImageView imageView, @NonNull AppCompatImageView ivUserImage,
      @NonNull LinearLayout llAttribution, @NonNull RelativeLayout rlImageView,
      @NonNull RelativeLayout rlVideoView, @NonNull AppCompatTextView tvUserName,
      @NonNull PlayerView videoView) {
    this.rootView = rootView;
    this.expandVideo = expandVideo;
    this.imageView = imageView;
    this.ivUserImage = ivUserImage;
    this.llAttribution = llAttribution;
    this.rlImageView = rlImageView;
    this.rlVideoView = rlVideoView;
    this.tvUserName = tvUserName;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Returns a binding only after all eight ids resolve, checked in field order. rootView must be a
   * RelativeLayout or the final cast throws ClassCastException.
   */
  @NonNull
  public static VideoItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // Field names do not always match layout ids; for example, expandVideo is found under
      // expand_video. Renaming a field therefore does not change which view is looked up.
      id = R.id.expand_video;
      AppCompatImageView expandVideo = ViewBindings.findChildViewById(rootView, id);
      if (expandVideo == null) {
        break missingId;
      }

      id = R.id.imageVIew;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.ivUserImage;
      AppCompatImageView ivUserImage = ViewBindings.findChildViewById(rootView, id);
      if (ivUserImage == null) {
        break missingId;
      }

      id = R.id.llAttribution;
      LinearLayout llAttribution = ViewBindings.findChildViewById(rootView, id);
      if (llAttribution == null) {
        break missingId;
      }

      id = R.id.rlImageView;
      RelativeLayout rlImageView = ViewBindings.findChildViewById(rootView, id);
      if (rlImageView == null) {
        break missingId;
      }

      id = R.id.rlVideoView;
      RelativeLayout rlVideoView = ViewBindings.findChildViewById(rootView, id);
      if (rlVideoView == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      AppCompatTextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.videoView;
      PlayerView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // Reached only when every lookup above has returned a view.
      return new VideoItemBinding((RelativeLayout) rootView, expandVideo, imageView, ivUserImage,
          llAttribution, rlImageView, rlVideoView, tvUserName, videoView);
    }
    // id holds the last id assigned before the break, so the message names exactly the view that
    // was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
