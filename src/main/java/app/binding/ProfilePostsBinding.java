/*
 * Binds the child views of the profile-posts fragment layout: an empty-state image, row and text,
 * a loading indicator and a RecyclerView, all under a FrameLayout root. Only the three-argument
 * inflate exists, so callers always state a parent, possibly null, and whether to attach. inflate
 * passes the inflated root to bind. bind looks up the five children in order and throws with the
 * name of the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import free.all.video.downloader.video.downloader.R;

public final class ProfilePostsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView noPostsImage;

  @NonNull
  public final LinearLayout noPostsLayout;

  /**
   * The binding only keeps this ContentLoadingProgressBar reference. Showing or hiding it is left
   * to the code that uses the binding.
   */
  @NonNull
  public final ContentLoadingProgressBar loadingProgress;

  @NonNull
  public final RecyclerView postsRecycler;

  @NonNull
  public final TextView noPostsText;

  private ProfilePostsBinding(@NonNull FrameLayout rootView, @NonNull ImageView noPostsImage,
      @NonNull LinearLayout noPostsLayout, @NonNull ContentLoadingProgressBar loadingProgress,
      @NonNull RecyclerView postsRecycler, @NonNull TextView noPostsText) {
    this.rootView = rootView;
    this.noPostsImage = noPostsImage;
    this.noPostsLayout = noPostsLayout;
    this.loadingProgress = loadingProgress;
    this.postsRecycler = postsRecycler;
    this.noPostsText = noPostsText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfilePostsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so bind receives the layout root. The parent, when given, supplies only
    // LayoutParams.
    View root = inflater.inflate(R.layout.fragment_profile_posts, parent, false);
    // When true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfilePostsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The lookups go ivNoPosts, llNoPosts, pbLoading, rvUserPosts, tvNoPosts. For example, if both
    // pbLoading and tvNoPosts are absent, the message names pbLoading.
    missingId: {
      id = R.id.ivNoPosts;
      ImageView noPostsImage = ViewBindings.findChildViewById(rootView, id);
      if (noPostsImage == null) {
        break missingId;
      }

      id = R.id.llNoPosts;
      LinearLayout noPostsLayout = ViewBindings.findChildViewById(rootView, id);
      if (noPostsLayout == null) {
        break missingId;
      }

      id = R.id.pbLoading;
      ContentLoadingProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.rvUserPosts;
      RecyclerView postsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (postsRecycler == null) {
        break missingId;
      }

      id = R.id.tvNoPosts;
      TextView noPostsText = ViewBindings.findChildViewById(rootView, id);
      if (noPostsText == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only here, after all five children are found.
      return new ProfilePostsBinding((FrameLayout) rootView, noPostsImage, noPostsLayout,
          loadingProgress, postsRecycler, noPostsText);
    }
    // Turns the id left by the break into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
