/*
 * Binds the dialog_link_detected layout: a button, a FrameLayout, an image, two text views and two
 * plain views under a ConstraintLayout root. The one-argument inflate creates the tree with no
 * parent, and the three-argument one attaches it to a parent only on request. Both finish in bind,
 * which looks up the seven children by id and throws, naming the first missing one.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import free.all.video.downloader.video.downloader.R;

public final class LinkDetectedDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnOpen;

  @NonNull
  public final FrameLayout flNativeAd;

  @NonNull
  public final AppCompatImageView imgLinkDetected;

  @NonNull
  public final AppCompatTextView txtTitle;

  @NonNull
  public final AppCompatTextView txtURLCopied;

  /**
   * view and viewDivider are typed as plain View, so any widget class with those ids satisfies
   * bind; only their presence is checked.
   */
  @NonNull
  public final View view;

  @NonNull
  public final View viewDivider;

  /**
   * Private, so instances exist only after bind has found every view.
   */
  private LinkDetectedDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnOpen, @NonNull FrameLayout flNativeAd,
      @NonNull AppCompatImageView imgLinkDetected, @NonNull AppCompatTextView txtTitle,
      @NonNull AppCompatTextView txtURLCopied, @NonNull View view, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.btnOpen = btnOpen;
    this.flNativeAd = flNativeAd;
    this.imgLinkDetected = imgLinkDetected;
    this.txtTitle = txtTitle;
    this.txtURLCopied = txtURLCopied;
    this.view = view;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinkDetectedDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with false, so the three-argument overload never reaches addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinkDetectedDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation; parent must be non-null when attachToParent is true, because addView is
    // called on it.
    View root = inflater.inflate(R.layout.dialog_link_detected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinkDetectedDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The first null lookup exits this block; if btnOpen is missing, the method stops after one
    // lookup and reports btnOpen.
    missingId: {
      id = R.id.btnOpen;
      AppCompatButton btnOpen = ViewBindings.findChildViewById(rootView, id);
      if (btnOpen == null) {
        break missingId;
      }

      id = R.id.flNativeAd;
      FrameLayout flNativeAd = ViewBindings.findChildViewById(rootView, id);
      if (flNativeAd == null) {
        break missingId;
      }

      id = R.id.imgLinkDetected;
      AppCompatImageView imgLinkDetected = ViewBindings.findChildViewById(rootView, id);
      if (imgLinkDetected == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      AppCompatTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txtURLCopied;
      AppCompatTextView txtURLCopied = ViewBindings.findChildViewById(rootView, id);
      if (txtURLCopied == null) {
        break missingId;
      }

      id = R.id.view;
      // Needs no cast beyond View, so this lookup fails only when the id is absent.
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The root cast assumes dialog_link_detected has a ConstraintLayout at its top.
      return new LinkDetectedDialogBinding((ConstraintLayout) rootView, btnOpen, flNativeAd,
          imgLinkDetected, txtTitle, txtURLCopied, view, viewDivider);
    }
    // Reached only through a break, with id holding the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
