/*
 * Binds the user profile screen: it either inflates activity_user_profile itself or accepts an
 * existing root, which must be a RelativeLayout. It then resolves eighteen child ids into final
 * fields; the view found under profileDetails is wrapped in a nested ProfileHeaderBinding rather
 * than stored as a plain view. Both inflate overloads end in bind, so every instance passes the
 * same lookups. The first absent id ends construction with a NullPointerException naming it. After
 * construction the fields never change, and callers reach the header's children through
 * profileDetails.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;

import free.all.video.downloader.video.downloader.R;

/**
 * Every field is final and assigned once by the private constructor, so a binding keeps pointing
 * at the same views for its whole lifetime.
 */
public final class UserProfileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView backArrow;

  @NonNull
  public final AppCompatButton btnDownload;

  @NonNull
  public final MaterialButton btnOpen;

  @NonNull
  public final ConstraintLayout clDownloadCard;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivDownloadStatus;

  @NonNull
  public final ShapeableImageView ivThumbnail;

  @NonNull
  public final RelativeLayout llDownloadContainer;

  @NonNull
  public final ProgressBar pbMediaDownload;

  /**
   * Holds a binding instead of a view, so the header's own children are reached as fields of this
   * nested object.
   */
  @NonNull
  public final ProfileHeaderBinding profileDetails;

  @NonNull
  public final Toolbar profileToolBar;

  @NonNull
  public final ContentLoadingProgressBar progressBarProfile;

  @NonNull
  public final TabLayout tlProfilePosts;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView tvDownloadStatus;

  @NonNull
  public final TextView tvMediaCount;

  @NonNull
  public final ViewPager2 vpProfilePosts;

  /**
   * Only bind calls this, after every argument has been null-checked.
   */
  private UserProfileBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull ImageView backArrow, @NonNull AppCompatButton btnDownload,
      @NonNull MaterialButton btnOpen, @NonNull ConstraintLayout clDownloadCard,
      @NonNull ImageView ivClose, @NonNull ImageView ivDownloadStatus,
      @NonNull ShapeableImageView ivThumbnail, @NonNull RelativeLayout llDownloadContainer,
      @NonNull ProgressBar pbMediaDownload, @NonNull ProfileHeaderBinding profileDetails,
      @NonNull Toolbar profileToolBar, @NonNull ContentLoadingProgressBar progressBarProfile,
      @NonNull TabLayout tlProfilePosts, @NonNull TextView toolbarTitle,
      @NonNull TextView tvDownloadStatus, @NonNull TextView tvMediaCount,
      @NonNull ViewPager2 vpProfilePosts) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.backArrow = backArrow;
    this.btnDownload = btnDownload;
    this.btnOpen = btnOpen;
    this.clDownloadCard = clDownloadCard;
    this.ivClose = ivClose;
    this.ivDownloadStatus = ivDownloadStatus;
    this.ivThumbnail = ivThumbnail;
    this.llDownloadContainer = llDownloadContainer;
    this.pbMediaDownload = pbMediaDownload;
    this.profileDetails = profileDetails;
    this.profileToolBar = profileToolBar;
    this.progressBarProfile = progressBarProfile;
    this.tlProfilePosts = tlProfilePosts;
    this.toolbarTitle = toolbarTitle;
    this.tvDownloadStatus = tvDownloadStatus;
    this.tvMediaCount = tvMediaCount;
    this.vpProfilePosts = vpProfilePosts;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from a
   * container. The caller must place getRoot() in a hierarchy itself.
   */
  @NonNull
  public static UserProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because addView is called on it
   * otherwise.
   */
  @NonNull
  public static UserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while forcing attach to false lets the parent supply layout params while
    // LayoutInflater still returns the inflated root. With true it would return the parent, and
    // bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_user_profile, parent, false);
    if (attachToParent) {
      // Attaching separately, after inflation, keeps root as the value handed to bind.
      parent.addView(root);
    }
    // If bind throws here, root has already been added to parent when attachToParent was true, and
    // it stays attached.
    return bind(root);
  }

  /**
   * Checks eighteen ids in field order and returns only after all resolve. rootView must be a
   * RelativeLayout for the final cast to hold.
   */
  @NonNull
  public static UserProfileBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Any break leaves this block with id set to the failing lookup and skips the return, landing
    // on the throw below.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.backArrow;
      ImageView backArrow = ViewBindings.findChildViewById(rootView, id);
      if (backArrow == null) {
        break missingId;
      }

      id = R.id.btnDownload;
      AppCompatButton btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.btnOpen;
      MaterialButton btnOpen = ViewBindings.findChildViewById(rootView, id);
      if (btnOpen == null) {
        break missingId;
      }

      id = R.id.clDownloadCard;
      ConstraintLayout clDownloadCard = ViewBindings.findChildViewById(rootView, id);
      if (clDownloadCard == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivDownloadStatus;
      ImageView ivDownloadStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivDownloadStatus == null) {
        break missingId;
      }

      id = R.id.ivThumbnail;
      ShapeableImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.llDownloadContainer;
      RelativeLayout llDownloadContainer = ViewBindings.findChildViewById(rootView, id);
      if (llDownloadContainer == null) {
        break missingId;
      }

      id = R.id.pbMediaDownload;
      ProgressBar pbMediaDownload = ViewBindings.findChildViewById(rootView, id);
      if (pbMediaDownload == null) {
        break missingId;
      }

      id = R.id.profileDetails;
      // Fetched as a plain View, because it is only handed on to ProfileHeaderBinding.bind, which
      // applies its own lookups to it.
      View profileDetails = ViewBindings.findChildViewById(rootView, id);
      if (profileDetails == null) {
        break missingId;
      }
      // This runs before the next id is assigned. If ProfileHeaderBinding.bind throws, its
      // exception leaves this method directly, and the missing-view message below is not built.
      ProfileHeaderBinding profileDetailsBinding = ProfileHeaderBinding.bind(profileDetails);

      id = R.id.profileToolBar;
      Toolbar profileToolBar = ViewBindings.findChildViewById(rootView, id);
      if (profileToolBar == null) {
        break missingId;
      }

      id = R.id.progressBarProfile;
      ContentLoadingProgressBar progressBarProfile = ViewBindings.findChildViewById(rootView, id);
      if (progressBarProfile == null) {
        break missingId;
      }

      id = R.id.tlProfilePosts;
      TabLayout tlProfilePosts = ViewBindings.findChildViewById(rootView, id);
      if (tlProfilePosts == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.tvDownloadStatus;
      TextView tvDownloadStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadStatus == null) {
        break missingId;
      }

      id = R.id.tvMediaCount;
      TextView tvMediaCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMediaCount == null) {
        break missingId;
      }

      id = R.id.vpProfilePosts;
      ViewPager2 vpProfilePosts = ViewBindings.findChildViewById(rootView, id);
      if (vpProfilePosts == null) {
        break missingId;
      }

      // Reached only when every lookup, including the nested header binding, has succeeded.
      return new UserProfileBinding((RelativeLayout) rootView, appBar, backArrow, btnDownload,
          btnOpen, clDownloadCard, ivClose, ivDownloadStatus, ivThumbnail, llDownloadContainer,
          pbMediaDownload, profileDetailsBinding, profileToolBar, progressBarProfile, tlProfilePosts,
          toolbarTitle, tvDownloadStatus, tvMediaCount, vpProfilePosts);
    }
    // Names the first failure only. If profileToolBar is absent while every earlier view exists,
    // the message names profileToolBar even when vpProfilePosts is also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
