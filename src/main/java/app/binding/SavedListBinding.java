/*
 * Binds the saved list layout, whose ConstraintLayout root is exposed twice, through getRoot and
 * through the rootLayout field. Alongside it are a browse button, an empty-state image, a scroll
 * view, two texts, a progress bar and a recycler view. Only bind is offered: it takes an already
 * inflated root, resolves the seven children by id in a fixed order, and throws a
 * NullPointerException naming the first one missing.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import free.all.video.downloader.video.downloader.R;

public final class SavedListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnBrowse;

  /**
   * The same object as rootView; it is taken from the root itself rather than looked up among the
   * children.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatImageView ivNoDownload;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView rvSavedView;

  @NonNull
  public final ScrollView svEmptyLayout;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvTitle;

  private SavedListBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton btnBrowse,
      @NonNull ConstraintLayout rootLayout, @NonNull AppCompatImageView ivNoDownload,
      @NonNull ProgressBar progress, @NonNull RecyclerView rvSavedView,
      @NonNull ScrollView svEmptyLayout, @NonNull AppCompatTextView tvDesc,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnBrowse = btnBrowse;
    this.rootLayout = rootLayout;
    this.ivNoDownload = ivNoDownload;
    this.progress = progress;
    this.rvSavedView = rvSavedView;
    this.svEmptyLayout = svEmptyLayout;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SavedListBinding bind(@NonNull View rootView) {
    // The first missing child view leaves the block with its id for the error message.
    int id;
    // id always names the view being searched for, so a break reports the absent one; rootLayout
    // needs no check because it is the root.
    missingId: {
      id = R.id.btnBrowse;
      AppCompatButton btnBrowse = ViewBindings.findChildViewById(rootView, id);
      if (btnBrowse == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the root cannot be found that way and
      // is cast directly. If the root is not a ConstraintLayout, this fails with
      // ClassCastException, after btnBrowse was already found.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.ivNoDownload;
      AppCompatImageView ivNoDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivNoDownload == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rvSavedView;
      RecyclerView rvSavedView = ViewBindings.findChildViewById(rootView, id);
      if (rvSavedView == null) {
        break missingId;
      }

      id = R.id.svEmptyLayout;
      ScrollView svEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (svEmptyLayout == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView and rootLayout receive the same instance, so getRoot and rootLayout refer to one
      // view.
      return new SavedListBinding((ConstraintLayout) rootView, btnBrowse, rootLayout, ivNoDownload,
          progress, rvSavedView, svEmptyLayout, tvDesc, tvTitle);
    }
    // getResourceName gives the package:type/entry form of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
