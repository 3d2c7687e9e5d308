/*
 * Wraps an already-inflated paste-link layout whose root must be a CardView, finding each named
 * child view once and keeping it in a public final field. bind looks up the ids in a fixed order.
 * The first id with no matching view stops the search, and that id's resource name is thrown in a
 * NullPointerException. On success, callers read the fields directly and use getRoot to reach the
 * card itself. No inflate method exists here, so the caller must inflate the layout and pass its
 * root to bind.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import free.all.video.downloader.video.downloader.R;

/**
 * Instances come only from bind, after every lookup has returned a view, so no field of a
 * constructed binding is null.
 */
public final class PasteLinkBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout clPasteLink;

  @NonNull
  public final AppCompatEditText etPasteUrl;

  @NonNull
  public final FrameLayout flClickToPasteHint;

  @NonNull
  public final AppCompatImageView ivInstagram;

  @NonNull
  public final AppCompatImageView ivTiktok;

  @NonNull
  public final AppCompatImageView ivUrlAction;

  @NonNull
  public final View lineInstagram;

  @NonNull
  public final View lineTiktok;

  @NonNull
  public final RelativeLayout rlPasteUrl;

  @NonNull
  public final AppCompatTextView tvClickToPaste;

  @NonNull
  public final AppCompatTextView tvMediaDownloader;

  /**
   * Private so the only route to an instance is bind, which has already null-checked every view
   * argument.
   */
  private PasteLinkBinding(@NonNull CardView rootView, @NonNull ConstraintLayout clPasteLink,
      @NonNull AppCompatEditText etPasteUrl, @NonNull FrameLayout flClickToPasteHint,
      @NonNull AppCompatImageView ivInstagram, @NonNull AppCompatImageView ivTiktok,
      @NonNull AppCompatImageView ivUrlAction, @NonNull View lineInstagram,
      @NonNull View lineTiktok, @NonNull RelativeLayout rlPasteUrl,
      @NonNull AppCompatTextView tvClickToPaste, @NonNull AppCompatTextView tvMediaDownloader) {
    this.rootView = rootView;
    this.clPasteLink = clPasteLink;
    this.etPasteUrl = etPasteUrl;
    this.flClickToPasteHint = flClickToPasteHint;
    this.ivInstagram = ivInstagram;
    this.ivTiktok = ivTiktok;
    this.ivUrlAction = ivUrlAction;
    this.lineInstagram = lineInstagram;
    this.lineTiktok = lineTiktok;
    this.rlPasteUrl = rlPasteUrl;
    this.tvClickToPaste = tvClickToPaste;
    this.tvMediaDownloader = tvMediaDownloader;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Returns a binding only when all eleven child ids resolve under rootView. Because they are
   * checked in field order, with two views missing only the earlier one is named. rootView must
   * itself be a CardView, or the final cast throws ClassCastException.
   */
  @NonNull
  public static PasteLinkBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The labelled block is the single failure exit: each break skips the return and falls through
    // to the throw below, with id still holding the id that failed.
    missingId: {
      id = R.id.clPasteLink;
      // findChildViewById returns null rather than throwing when nothing under rootView has the
      // id, which is why every result is tested before use.
      ConstraintLayout clPasteLink = ViewBindings.findChildViewById(rootView, id);
      if (clPasteLink == null) {
        break missingId;
      }

      id = R.id.etPasteUrl;
      AppCompatEditText etPasteUrl = ViewBindings.findChildViewById(rootView, id);
      if (etPasteUrl == null) {
        break missingId;
      }

      id = R.id.flClickToPasteHint;
      FrameLayout flClickToPasteHint = ViewBindings.findChildViewById(rootView, id);
      if (flClickToPasteHint == null) {
        break missingId;
      }

      id = R.id.ivInstagram;
      AppCompatImageView ivInstagram = ViewBindings.findChildViewById(rootView, id);
      if (ivInstagram == null) {
        break missingId;
      }

      id = R.id.ivTiktok;
      AppCompatImageView ivTiktok = ViewBindings.findChildViewById(rootView, id);
      if (ivTiktok == null) {
        break missingId;
      }

      id = R.id.ivUrlAction;
      AppCompatImageView ivUrlAction = ViewBindings.findChildViewById(rootView, id);
      if (ivUrlAction == null) {
        break missingId;
      }

      id = R.id.lineInstagram;
      View lineInstagram = ViewBindings.findChildViewById(rootView, id);
      if (lineInstagram == null) {
        break missingId;
      }

      id = R.id.lineTiktok;
      View lineTiktok = ViewBindings.findChildViewById(rootView, id);
      if (lineTiktok == null) {
        break missingId;
      }

      id = R.id.rlPasteUrl;
      RelativeLayout rlPasteUrl = ViewBindings.findChildViewById(rootView, id);
      if (rlPasteUrl == null) {
        break missingId;
      }

      id = R.id.tvClickToPaste;
      AppCompatTextView tvClickToPaste = ViewBindings.findChildViewById(rootView, id);
      if (tvClickToPaste == null) {
        break missingId;
      }

      id = R.id.tvMediaDownloader;
      AppCompatTextView tvMediaDownloader = ViewBindings.findChildViewById(rootView, id);
      if (tvMediaDownloader == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeeded.
      return new PasteLinkBinding((CardView) rootView, clPasteLink, etPasteUrl, flClickToPasteHint,
          ivInstagram, ivTiktok, ivUrlAction, lineInstagram, lineTiktok, rlPasteUrl, tvClickToPaste,
          tvMediaDownloader);
    }
    // Built only on the failure path. If clPasteLink is found but etPasteUrl is not, id still
    // holds the etPasteUrl id, so the message names that view and not the first one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
