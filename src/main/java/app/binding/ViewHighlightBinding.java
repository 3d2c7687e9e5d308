/*
 * Binds the activity_view_highlight layout, whose root must be a ConstraintLayout, to seven child
 * views: two image views, a loading bar, a StoriesProgressView, a title, and two plain views named
 * viewNext and viewPrev. Both inflate overloads end in bind, which resolves the ids in order. It
 * throws a NullPointerException naming the first id that has no view; otherwise the binding's
 * final fields give callers direct access to those views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.task.customViews.StoriesProgressView;

import free.all.video.downloader.video.downloader.R;

/**
 * Only bind creates instances, so every field refers to a view that was found under the root.
 */
public final class ViewHighlightBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivStoryPost;

  @NonNull
  public final ContentLoadingProgressBar pbLoading;

  @NonNull
  public final StoriesProgressView storiesProgress;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewNext;

  @NonNull
  public final View viewPrev;

  private ViewHighlightBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivStoryPost, @NonNull ContentLoadingProgressBar pbLoading,
      @NonNull StoriesProgressView storiesProgress, @NonNull TextView tvTitle,
      @NonNull View viewNext, @NonNull View viewPrev) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivStoryPost = ivStoryPost;
    this.pbLoading = pbLoading;
    this.storiesProgress = storiesProgress;
    this.tvTitle = tvTitle;
    this.viewNext = viewNext;
    this.viewPrev = viewPrev;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached with a null parent, so the caller must add getRoot() to a window or
   * container.
   */
  @NonNull
  public static ViewHighlightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static ViewHighlightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so LayoutInflater returns the inflated root itself, not the
    // parent, which bind needs for its search and cast.
    View root = inflater.inflate(R.layout.activity_view_highlight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws, root has already been added to parent when attaching was requested.
    return bind(root);
  }

  /**
   * Checks seven ids in field order and returns only after all resolve. rootView must be a
   * ConstraintLayout for the final cast.
   */
  @NonNull
  public static ViewHighlightBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Every break jumps past the return to the throw, with id holding the id whose view was
    // absent.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivStoryPost;
      ImageView ivStoryPost = ViewBindings.findChildViewById(rootView, id);
      if (ivStoryPost == null) {
        break missingId;
      }

      id = R.id.pbLoading;
      ContentLoadingProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.storiesProgress;
      StoriesProgressView storiesProgress = ViewBindings.findChildViewById(rootView, id);
      if (storiesProgress == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewNext;
      View viewNext = ViewBindings.findChildViewById(rootView, id);
      if (viewNext == null) {
        break missingId;
      }

      id = R.id.viewPrev;
      View viewPrev = ViewBindings.findChildViewById(rootView, id);
      if (viewPrev == null) {
        break missingId;
      }

      // Reached only after all seven lookups found their views.
      return new ViewHighlightBinding((ConstraintLayout) rootView, ivClose, ivStoryPost, pbLoading,
          storiesProgress, tvTitle, viewNext, viewPrev);
    }
    // Only the first failing id is reported; lookups after it are never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
