/*
 * Holds typed references to the views of an already-inflated home screen whose root is a
 * CoordinatorLayout. The static bind method is the only way to build an instance. It looks up each
 * child by resource id, checks it, wraps the nested paste-link layout in its own binding, and
 * passes everything to the private constructor. All fields are final, so the binding keeps the
 * views found at bind time and never searches the hierarchy again.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import free.all.video.downloader.video.downloader.R;

public final class HomeBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as coordinatorLayout, because both come from the
   * view handed to bind.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout clParent;

  /**
   * Not found by id: bind casts the root view itself into this field, so it always equals
   * rootView.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ConstraintLayout clWhatsAppDownloader;

  @NonNull
  public final CardView cvRecentDownloaded;

  @NonNull
  public final FragmentContainerView fcvRennoLin;

  @NonNull
  public final Group groupRecentDownloaded;

  @NonNull
  public final AppCompatImageView ivMenu;

  @NonNull
  public final AppCompatImageView ivRecentDownloaded;

  @NonNull
  public final FrameLayout nativeAdArea;

  /**
   * Holds a nested binding rather than a raw view, so the included layout's children are reached
   * through this object's own fields.
   */
  @NonNull
  public final PasteLinkBinding pasteLinkLayout;

  @NonNull
  public final RecyclerView rvWhatsApp;

  @NonNull
  public final TextView tvNoStatus;

  @NonNull
  public final AppCompatTextView tvPostTitle;

  @NonNull
  public final AppCompatTextView tvRecentDownloaded;

  @NonNull
  public final AppCompatTextView tvWhatsappHeading;

  /**
   * Private, so instances come only from bind, which reaches this call only after every lookup has
   * succeeded; the constructor just stores the references.
   */
  private HomeBinding(@NonNull CoordinatorLayout rootView, @NonNull ConstraintLayout clParent,
      @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull ConstraintLayout clWhatsAppDownloader, @NonNull CardView cvRecentDownloaded,
      @NonNull FragmentContainerView fcvRennoLin, @NonNull Group groupRecentDownloaded,
      @NonNull AppCompatImageView ivMenu, @NonNull AppCompatImageView ivRecentDownloaded,
      @NonNull FrameLayout nativeAdArea, @NonNull PasteLinkBinding pasteLinkLayout,
      @NonNull RecyclerView rvWhatsApp, @NonNull TextView tvNoStatus,
      @NonNull AppCompatTextView tvPostTitle, @NonNull AppCompatTextView tvRecentDownloaded,
      @NonNull AppCompatTextView tvWhatsappHeading) {
    this.rootView = rootView;
    this.clParent = clParent;
    this.coordinatorLayout = coordinatorLayout;
    this.clWhatsAppDownloader = clWhatsAppDownloader;
    this.cvRecentDownloaded = cvRecentDownloaded;
    this.fcvRennoLin = fcvRennoLin;
    this.groupRecentDownloaded = groupRecentDownloaded;
    this.ivMenu = ivMenu;
    this.ivRecentDownloaded = ivRecentDownloaded;
    this.nativeAdArea = nativeAdArea;
    this.pasteLinkLayout = pasteLinkLayout;
    this.rvWhatsApp = rvWhatsApp;
    this.tvNoStatus = tvNoStatus;
    this.tvPostTitle = tvPostTitle;
    this.tvRecentDownloaded = tvRecentDownloaded;
    this.tvWhatsappHeading = tvWhatsappHeading;
  }

  /**
   * Satisfies ViewBinding by returning the root stored at construction, typed as CoordinatorLayout
   * instead of View.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Requires rootView to be a CoordinatorLayout that contains every listed id. Lookups run one
   * after another and the first missing id stops the search. For example, if ivMenu is absent, the
   * break happens with id equal to R.id.ivMenu, and the lookups after it never run.
   */
  @NonNull
  public static HomeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Every break in this labeled block jumps past the return to the error path, so reaching the
    // return means all views were found.
    missingId: {
      id = R.id.clParent;
      ConstraintLayout clParent = ViewBindings.findChildViewById(rootView, id);
      if (clParent == null) {
        break missingId;
      }

      // A cast, not a lookup. If the root is not a CoordinatorLayout, this throws
      // ClassCastException after clParent has already been found.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.clWhatsAppDownloader;
      ConstraintLayout clWhatsAppDownloader = ViewBindings.findChildViewById(rootView, id);
      if (clWhatsAppDownloader == null) {
        break missingId;
      }

      id = R.id.cvRecentDownloaded;
      CardView cvRecentDownloaded = ViewBindings.findChildViewById(rootView, id);
      if (cvRecentDownloaded == null) {
        break missingId;
      }

      id = R.id.fcvRennoLin;
      FragmentContainerView fcvRennoLin = ViewBindings.findChildViewById(rootView, id);
      if (fcvRennoLin == null) {
        break missingId;
      }

      id = R.id.groupRecentDownloaded;
      Group groupRecentDownloaded = ViewBindings.findChildViewById(rootView, id);
      if (groupRecentDownloaded == null) {
        break missingId;
      }

      id = R.id.ivMenu;
      AppCompatImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.ivRecentDownloaded;
      AppCompatImageView ivRecentDownloaded = ViewBindings.findChildViewById(rootView, id);
      if (ivRecentDownloaded == null) {
        break missingId;
      }

      id = R.id.nativeAdArea;
      FrameLayout nativeAdArea = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdArea == null) {
        break missingId;
      }

      id = R.id.pasteLinkLayout;
      // Fetched as a plain View because only its presence is checked here; its children are
      // resolved on the next step.
      View pasteLinkLayout = ViewBindings.findChildViewById(rootView, id);
      if (pasteLinkLayout == null) {
        break missingId;
      }
      // Runs only after the null check above, so PasteLinkBinding.bind is never handed null.
      PasteLinkBinding binding_pasteLinkLayout = PasteLinkBinding.bind(pasteLinkLayout);

      id = R.id.rvWhatsApp;
      RecyclerView rvWhatsApp = ViewBindings.findChildViewById(rootView, id);
      if (rvWhatsApp == null) {
        break missingId;
      }

      id = R.id.tvNoStatus;
      TextView tvNoStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvNoStatus == null) {
        break missingId;
      }

      id = R.id.tvPostTitle;
      AppCompatTextView tvPostTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPostTitle == null) {
        break missingId;
      }

      id = R.id.tvRecentDownloaded;
      AppCompatTextView tvRecentDownloaded = ViewBindings.findChildViewById(rootView, id);
      if (tvRecentDownloaded == null) {
        break missingId;
      }

      id = R.id.tvWhatsappHeading;
      AppCompatTextView tvWhatsappHeading = ViewBindings.findChildViewById(rootView, id);
      if (tvWhatsappHeading == null) {
        break missingId;
      }

      // The root is cast again for the rootView field, giving the same object already held in
      // coordinatorLayout.
      return new HomeBinding((CoordinatorLayout) rootView, clParent, coordinatorLayout,
          clWhatsAppDownloader, cvRecentDownloaded, fcvRennoLin, groupRecentDownloaded, ivMenu,
          ivRecentDownloaded, nativeAdArea, binding_pasteLinkLayout, rvWhatsApp, tvNoStatus,
          tvPostTitle, tvRecentDownloaded, tvWhatsappHeading);
    }
    // Reached only through a break, so id still holds the last id tried, which is the missing one.
    // getResourceName turns that integer into a readable package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here with a named id makes a layout mismatch surface at bind time, not later when a
    // field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
