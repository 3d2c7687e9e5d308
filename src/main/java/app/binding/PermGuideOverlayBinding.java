/*
 * Binds the four child views of the permission-guide overlay layout: a close button, a hand image
 * and two text views. The root is a FrameLayout. inflate inflates the layout and passes the root
 * to bind. bind finds each child in turn and throws with the resource name of the first absent
 * one, or else builds the binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import free.all.video.downloader.video.downloader.R;

public final class PermGuideOverlayBinding implements ViewBinding {
  /**
   * The root is a FrameLayout here. bind casts the given view to that type, so binding a view of
   * any other class fails with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton closeGuideButton;

  @NonNull
  public final AppCompatImageView handSignImage;

  @NonNull
  public final AppCompatTextView dearText;

  @NonNull
  public final AppCompatTextView messageText;

  private PermGuideOverlayBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton closeGuideButton, @NonNull AppCompatImageView handSignImage,
      @NonNull AppCompatTextView dearText, @NonNull AppCompatTextView messageText) {
    this.rootView = rootView;
    this.closeGuideButton = closeGuideButton;
    this.handSignImage = handSignImage;
    this.dearText = dearText;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermGuideOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermGuideOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false, so root is the overlay's own root rather than the parent. bind needs that
    // view to look up the children.
    View root = inflater.inflate(R.layout.activity_perm_guide_overlay, parent, false);
    // Requires a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermGuideOverlayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The four lookups run in a fixed order starting with btnCloseGuide, so when several views are
    // absent only the earliest is named.
    missingId: {
      id = R.id.btnCloseGuide;
      AppCompatButton closeGuideButton = ViewBindings.findChildViewById(rootView, id);
      if (closeGuideButton == null) {
        break missingId;
      }

      id = R.id.handSign;
      AppCompatImageView handSignImage = ViewBindings.findChildViewById(rootView, id);
      if (handSignImage == null) {
        break missingId;
      }

      id = R.id.txtDear;
      AppCompatTextView dearText = ViewBindings.findChildViewById(rootView, id);
      if (dearText == null) {
        break missingId;
      }

      id = R.id.txtMessage;
      AppCompatTextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // The cast happens only after all four children are found, so a missing child is reported
      // before a wrong root type.
      return new PermGuideOverlayBinding((FrameLayout) rootView, closeGuideButton, handSignImage,
          dearText, messageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
