/*
 * Binds the login-or-download popup layout, whose root is a CardView, into typed final fields.
 * Callers either use one of the two inflate overloads, which always finish by calling bind, or
 * call bind on a view they inflated themselves. bind checks the six children in order and throws,
 * naming the first one it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import free.all.video.downloader.video.downloader.R;

public final class LoginOrDownloadPopupBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView ivPostThumbnail;

  @NonNull
  public final FrameLayout nativeAdArea;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvDownload;

  @NonNull
  public final AppCompatTextView tvLogin;

  @NonNull
  public final AppCompatTextView tvWhyLogin;

  /**
   * Private; only bind creates instances, after confirming that each of the six children exists.
   */
  private LoginOrDownloadPopupBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView ivPostThumbnail, @NonNull FrameLayout nativeAdArea,
      @NonNull AppCompatTextView tvCancel, @NonNull AppCompatTextView tvDownload,
      @NonNull AppCompatTextView tvLogin, @NonNull AppCompatTextView tvWhyLogin) {
    this.rootView = rootView;
    this.ivPostThumbnail = ivPostThumbnail;
    this.nativeAdArea = nativeAdArea;
    this.tvCancel = tvCancel;
    this.tvDownload = tvDownload;
    this.tvLogin = tvLogin;
    this.tvWhyLogin = tvWhyLogin;
  }

  /**
   * Returns the CardView root, which is the view to attach or display.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the inflated root gets no layout params from a container and stays
   * detached.
   */
  @NonNull
  public static LoginOrDownloadPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginOrDownloadPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to inflate; the view is added by hand below. The parent is
    // still passed so that the root's layout params are generated for that container.
    View root = inflater.inflate(R.layout.layout_login_or_download_popup, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding the fresh view here means a layout missing any required id fails right away inside
    // inflate.
    return bind(root);
  }

  @NonNull
  public static LoginOrDownloadPopupBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any break leaves id set to the lookup that failed and skips the constructor call.
    missingId: {
      id = R.id.ivPostThumbnail;
      AppCompatImageView ivPostThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivPostThumbnail == null) {
        break missingId;
      }

      id = R.id.nativeAdArea;
      FrameLayout nativeAdArea = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdArea == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      AppCompatTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvDownload;
      AppCompatTextView tvDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvDownload == null) {
        break missingId;
      }

      id = R.id.tvLogin;
      AppCompatTextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tvWhyLogin;
      AppCompatTextView tvWhyLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvWhyLogin == null) {
        break missingId;
      }

      // The root must be a CardView; a layout with another root type fails here with
      // ClassCastException even if all six children exist.
      return new LoginOrDownloadPopupBinding((CardView) rootView, ivPostThumbnail, nativeAdArea,
          tvCancel, tvDownload, tvLogin, tvWhyLogin);
    }
    // id holds the failing lookup, so the message names that view by its resource name instead of
    // a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
