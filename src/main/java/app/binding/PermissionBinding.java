/*
 * Binds the permission screen layout: its ConstraintLayout root plus a button, an image and two
 * text views, all required. inflate creates the tree unattached, optionally adds it to a parent,
 * and passes it to bind. bind resolves each child by id in a fixed order and throws a
 * NullPointerException naming the first one it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import free.all.video.downloader.video.downloader.R;

public final class PermissionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnGrantAccess;

  @NonNull
  public final AppCompatImageView ivPermission;

  @NonNull
  public final AppCompatTextView tvGrantAccess;

  @NonNull
  public final AppCompatTextView tvGrantAccessDesc;

  private PermissionBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton btnGrantAccess,
      @NonNull AppCompatImageView ivPermission, @NonNull AppCompatTextView tvGrantAccess,
      @NonNull AppCompatTextView tvGrantAccessDesc) {
    this.rootView = rootView;
    this.btnGrantAccess = btnGrantAccess;
    this.ivPermission = ivPermission;
    this.tvGrantAccess = tvGrantAccess;
    this.tvGrantAccessDesc = tvGrantAccessDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent and no attaching; without a parent, the root's own layout
   * attributes produce no layout params.
   */
  @NonNull
  public static PermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so bind receives the inflated root; attaching is done by hand below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionBinding bind(@NonNull View rootView) {
    // The first missing child view leaves the block with its id for the error message.
    int id;
    // id tracks the view being looked up, so a break leaves it naming the missing one. For
    // example, if only tvGrantAccessDesc is absent, the first three lookups succeed and the
    // message names that id.
    missingId: {
      id = R.id.btnGrantAccess;
      AppCompatButton btnGrantAccess = ViewBindings.findChildViewById(rootView, id);
      if (btnGrantAccess == null) {
        break missingId;
      }

      id = R.id.ivPermission;
      AppCompatImageView ivPermission = ViewBindings.findChildViewById(rootView, id);
      if (ivPermission == null) {
        break missingId;
      }

      id = R.id.tvGrantAccess;
      AppCompatTextView tvGrantAccess = ViewBindings.findChildViewById(rootView, id);
      if (tvGrantAccess == null) {
        break missingId;
      }

      id = R.id.tvGrantAccessDesc;
      AppCompatTextView tvGrantAccessDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvGrantAccessDesc == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, otherwise it fails with
      // ClassCastException.
      return new PermissionBinding((ConstraintLayout) rootView, btnGrantAccess, ivPermission,
          tvGrantAccess, tvGrantAccessDesc);
    }
    // getResourceName returns the full package:type/entry name, so the message identifies the view
    // within its layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
