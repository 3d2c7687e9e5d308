/*
 * Binds an existing view tree holding an app bar, a toolbar, a back arrow image and a title text
 * to typed fields. There is no inflate method here, so callers must pass an already inflated view
 * to bind. bind checks the four ids in order and throws a NullPointerException naming the first
 * one it cannot find.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import free.all.video.downloader.video.downloader.R;

public final class ProfileToolbarBinding implements ViewBinding {
  /**
   * Kept as a plain View and never cast in bind, so the root may be any view type.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView backArrowImage;

  @NonNull
  public final Toolbar profileToolbar;

  @NonNull
  public final TextView toolbarTitleText;

  private ProfileToolbarBinding(@NonNull View rootView, @NonNull AppBarLayout appBar,
      @NonNull ImageView backArrowImage, @NonNull Toolbar profileToolbar,
      @NonNull TextView toolbarTitleText) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.backArrowImage = backArrowImage;
    this.profileToolbar = profileToolbar;
    this.toolbarTitleText = toolbarTitleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * If appBar and backArrow are found but profileToolBar is not, id equals R.id.profileToolBar
   * when the block breaks, the message names it, and toolbarTitle is never checked.
   */
  @NonNull
  public static ProfileToolbarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.backArrow;
      ImageView backArrowImage = ViewBindings.findChildViewById(rootView, id);
      if (backArrowImage == null) {
        break missingId;
      }

      id = R.id.profileToolBar;
      Toolbar profileToolbar = ViewBindings.findChildViewById(rootView, id);
      if (profileToolbar == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitleText = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitleText == null) {
        break missingId;
      }

      return new ProfileToolbarBinding(rootView, appBar, backArrowImage, profileToolbar,
          toolbarTitleText);
    }
    // The id is turned into a name only on this failure path, so a successful bind never reads
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
