/*
 * Gives typed access to the six child views of the paste-link tutorial bottom-sheet layout: an
 * image, a paste-URL row and four text views. inflate inflates the layout and hands the root to
 * bind. bind looks up the children in a fixed order and throws with the resource name of the first
 * one it cannot find. When all are found it returns a binding whose fields never change.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import free.all.video.downloader.video.downloader.R;

public final class PasteLinkTutorialBinding implements ViewBinding {
  /**
   * Reached only through getRoot. It must be a ConstraintLayout, because bind casts the given view
   * to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView urlActionImage;

  @NonNull
  public final RelativeLayout pasteUrlLayout;

  @NonNull
  public final AppCompatTextView descriptionText;

  @NonNull
  public final AppCompatTextView gotItText;

  @NonNull
  public final AppCompatTextView pasteUrlText;

  @NonNull
  public final AppCompatTextView titleText;

  private PasteLinkTutorialBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView urlActionImage, @NonNull RelativeLayout pasteUrlLayout,
      @NonNull AppCompatTextView descriptionText, @NonNull AppCompatTextView gotItText,
      @NonNull AppCompatTextView pasteUrlText, @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.urlActionImage = urlActionImage;
    this.pasteUrlLayout = pasteUrlLayout;
    this.descriptionText = descriptionText;
    this.gotItText = gotItText;
    this.pasteUrlText = pasteUrlText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PasteLinkTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PasteLinkTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps root as the layout's own root view for bind. The parent is
    // used only to produce LayoutParams.
    View root = inflater.inflate(R.layout.fragment_paste_link_tutorial_bottom_sheet, parent, false);
    // A true attachToParent with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PasteLinkTutorialBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The lookups run from ivUrlAction through tvTitle. If several views are absent, the one
    // earliest in that order is the one reported.
    missingId: {
      id = R.id.ivUrlAction;
      AppCompatImageView urlActionImage = ViewBindings.findChildViewById(rootView, id);
      if (urlActionImage == null) {
        break missingId;
      }

      id = R.id.rlPasteUrl;
      RelativeLayout pasteUrlLayout = ViewBindings.findChildViewById(rootView, id);
      if (pasteUrlLayout == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      AppCompatTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.tvGotIt;
      AppCompatTextView gotItText = ViewBindings.findChildViewById(rootView, id);
      if (gotItText == null) {
        break missingId;
      }

      id = R.id.tvPasteUrl;
      AppCompatTextView pasteUrlText = ViewBindings.findChildViewById(rootView, id);
      if (pasteUrlText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed, so every constructor argument is non-null.
      return new PasteLinkTutorialBinding((ConstraintLayout) rootView, urlActionImage,
          pasteUrlLayout, descriptionText, gotItText, pasteUrlText, titleText);
    }
    // Resolves the id left by the break into its resource name, so the exception names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
