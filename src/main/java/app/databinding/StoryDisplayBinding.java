package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.viewbinding.ViewBinding;
import com.google.android.exoplayer2.ui.PlayerView;
import com.task.customViews.StoriesProgressView;
import free.all.video.downloader.video.downloader.R;

/**
 * View binding for fragment_story_display: the image or video of one story, its progress bars,
 * the tap areas and the overlay with cover, title and time. A missing view throws when bound.
 */
public final class StoryDisplayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView storyDisplayImage;

  @NonNull
  public final PlayerView storyDisplayVideo;

  @NonNull
  public final ProgressBar storyDisplayVideoProgress;

  @NonNull
  public final View previousArea;

  @NonNull
  public final View nextArea;

  @NonNull
  public final View storyDisplayOverlay;

  @NonNull
  public final StoriesProgressView storiesProgress;

  @NonNull
  public final ImageView storyDisplayCover;

  @NonNull
  public final TextView storyDisplayTitle;

  @NonNull
  public final TextView storyDisplayTimestamp;

  private StoryDisplayBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
    this.storyDisplayImage = ViewCompat.requireViewById(rootView, R.id.storyDisplayImage);
    this.storyDisplayVideo = ViewCompat.requireViewById(rootView, R.id.storyDisplayVideo);
    this.storyDisplayVideoProgress = ViewCompat.requireViewById(rootView, R.id.storyDisplayVideoProgress);
    this.previousArea = ViewCompat.requireViewById(rootView, R.id.previousArea);
    this.nextArea = ViewCompat.requireViewById(rootView, R.id.nextArea);
    this.storyDisplayOverlay = ViewCompat.requireViewById(rootView, R.id.storyDisplayOverlay);
    this.storiesProgress = ViewCompat.requireViewById(rootView, R.id.storiesProgress);
    this.storyDisplayCover = ViewCompat.requireViewById(rootView, R.id.storyDisplayCover);
    this.storyDisplayTitle = ViewCompat.requireViewById(rootView, R.id.storyDisplayTitle);
    this.storyDisplayTimestamp = ViewCompat.requireViewById(rootView, R.id.storyDisplayTimestamp);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoryDisplayBinding bind(@NonNull View rootView) {
    return new StoryDisplayBinding((FrameLayout) rootView);
  }
}
