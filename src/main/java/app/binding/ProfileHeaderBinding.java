/*
 * Holds typed references to a profile header rooted in a RelativeLayout: the image card and
 * progress bar, the user details, the bio, the follower, following and post counts with their
 * labels, and two action labels. bind resolves sixteen required children in a fixed order and
 * throws on the first one missing; the root itself fills both rootView and rootLayout. After
 * construction, bind also looks up a badge view outside the required checks and stores it in the
 * one non-final field.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import free.all.video.downloader.video.downloader.R;

public final class ProfileHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cvProfileImage;

  @NonNull
  public final ImageView instaProfileImage;

  @NonNull
  public final LinearLayout llBioContainer;

  @NonNull
  public final LinearLayout llProfileAction;

  @NonNull
  public final ProgressBar progressDpDownload;

  /**
   * The same object as rootView, exposed publicly while rootView stays private behind getRoot.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final RelativeLayout rlUserDetails;

  /**
   * Looked up as tvBio. Several fields differ from their ids: followerLabel is tvFollower,
   * postLabel is tvPost, and viewProfilePicLabel is tvViewDP.
   */
  @NonNull
  public final TextView bio;

  @NonNull
  public final TextView followerLabel;

  @NonNull
  public final TextView followersCount;

  @NonNull
  public final TextView followingLabel;

  @NonNull
  public final TextView followingCount;

  @NonNull
  public final TextView fullName;

  @NonNull
  public final TextView postLabel;

  @NonNull
  public final TextView postCount;

  @NonNull
  public final TextView savePostsLabel;

  @NonNull
  public final TextView viewProfilePicLabel;

  /** The badge shown on a private profile (tvPrivate). */
  @NonNull
  public TextView privateBadge;

  /**
   * Receives every view except privateBadge, which bind assigns after this constructor returns.
   */
  private ProfileHeaderBinding(@NonNull RelativeLayout rootView, @NonNull CardView cvProfileImage,
      @NonNull ImageView instaProfileImage, @NonNull LinearLayout llBioContainer,
      @NonNull LinearLayout llProfileAction, @NonNull ProgressBar progressDpDownload,
      @NonNull RelativeLayout rootLayout, @NonNull RelativeLayout rlUserDetails,
      @NonNull TextView bio, @NonNull TextView followerLabel, @NonNull TextView followersCount,
      @NonNull TextView followingLabel, @NonNull TextView followingCount,
      @NonNull TextView fullName, @NonNull TextView postLabel, @NonNull TextView postCount,
      @NonNull TextView savePostsLabel, @NonNull TextView viewProfilePicLabel) {
    this.rootView = rootView;
    this.cvProfileImage = cvProfileImage;
    this.instaProfileImage = instaProfileImage;
    this.llBioContainer = llBioContainer;
    this.llProfileAction = llProfileAction;
    this.progressDpDownload = progressDpDownload;
    this.rootLayout = rootLayout;
    this.rlUserDetails = rlUserDetails;
    this.bio = bio;
    this.followerLabel = followerLabel;
    this.followersCount = followersCount;
    this.followingLabel = followingLabel;
    this.followingCount = followingCount;
    this.fullName = fullName;
    this.postLabel = postLabel;
    this.postCount = postCount;
    this.savePostsLabel = savePostsLabel;
    this.viewProfilePicLabel = viewProfilePicLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout that rootLayout holds.
    return rootView;
  }

  @NonNull
  public static ProfileHeaderBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so a break reports the first missing view in lookup order.
    // For example, if tvFollower and tvPost are both absent, the message names tvFollower.
    int id;
    missingId: {
      id = R.id.cvProfileImage;
      CardView cvProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (cvProfileImage == null) {
        break missingId;
      }

      id = R.id.instaProfileImage;
      ImageView instaProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (instaProfileImage == null) {
        break missingId;
      }

      id = R.id.llBioContainer;
      LinearLayout llBioContainer = ViewBindings.findChildViewById(rootView, id);
      if (llBioContainer == null) {
        break missingId;
      }

      id = R.id.llProfileAction;
      LinearLayout llProfileAction = ViewBindings.findChildViewById(rootView, id);
      if (llProfileAction == null) {
        break missingId;
      }

      id = R.id.progressDpDownload;
      ProgressBar progressDpDownload = ViewBindings.findChildViewById(rootView, id);
      if (progressDpDownload == null) {
        break missingId;
      }

      // The root is reused rather than searched for, so no id is set here; a wrong root type fails
      // this cast with ClassCastException instead of producing the missing-id message.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.rlUserDetails;
      RelativeLayout rlUserDetails = ViewBindings.findChildViewById(rootView, id);
      if (rlUserDetails == null) {
        break missingId;
      }

      id = R.id.tvBio;
      TextView bio = ViewBindings.findChildViewById(rootView, id);
      if (bio == null) {
        break missingId;
      }

      id = R.id.tvFollower;
      TextView followerLabel = ViewBindings.findChildViewById(rootView, id);
      if (followerLabel == null) {
        break missingId;
      }

      id = R.id.tvFollowersCount;
      TextView followersCount = ViewBindings.findChildViewById(rootView, id);
      if (followersCount == null) {
        break missingId;
      }

      id = R.id.tvFollowing;
      TextView followingLabel = ViewBindings.findChildViewById(rootView, id);
      if (followingLabel == null) {
        break missingId;
      }

      id = R.id.tvFollowingCount;
      TextView followingCount = ViewBindings.findChildViewById(rootView, id);
      if (followingCount == null) {
        break missingId;
      }

      id = R.id.tvFullName;
      TextView fullName = ViewBindings.findChildViewById(rootView, id);
      if (fullName == null) {
        break missingId;
      }

      id = R.id.tvPost;
      TextView postLabel = ViewBindings.findChildViewById(rootView, id);
      if (postLabel == null) {
        break missingId;
      }

      id = R.id.tvPostCount;
      TextView postCount = ViewBindings.findChildViewById(rootView, id);
      if (postCount == null) {
        break missingId;
      }

      id = R.id.tvSavePosts;
      TextView savePostsLabel = ViewBindings.findChildViewById(rootView, id);
      if (savePostsLabel == null) {
        break missingId;
      }

      id = R.id.tvViewDP;
      TextView viewProfilePicLabel = ViewBindings.findChildViewById(rootView, id);
      if (viewProfilePicLabel == null) {
        break missingId;
      }

      // Here rootView is cast again to the same RelativeLayout that rootLayout already holds, and
      // the two are passed as separate arguments.
      ProfileHeaderBinding binding = new ProfileHeaderBinding((RelativeLayout) rootView, cvProfileImage, instaProfileImage,
          llBioContainer, llProfileAction, progressDpDownload, rootLayout, rlUserDetails, bio,
          followerLabel, followersCount, followingLabel, followingCount, fullName, postLabel,
          postCount, savePostsLabel, viewProfilePicLabel);
      // This lookup sits outside the checked chain, so a layout without tvPrivate still binds, and
      // the field receives whatever findChildViewById returns for that id.
      binding.privateBadge = ViewBindings.findChildViewById(rootView, R.id.tvPrivate);
      return binding;
    }
    // Reached only through a break, with id still set to the view that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
