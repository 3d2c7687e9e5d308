package xc;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.viewbinding.ViewBinding;
import free.all.video.downloader.video.downloader.R;
import in.bribelix.storyview.customview.FixedViewPager;

/**
 * View binding for activity_story, the sample story viewer's pager. A missing view throws when
 * bound.
 */
public final class ActivityStoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FixedViewPager viewPager;

  private ActivityStoryBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
    this.viewPager = ViewCompat.requireViewById(rootView, R.id.viewPager);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStoryBinding inflate(@NonNull LayoutInflater inflater) {
    return new ActivityStoryBinding((FrameLayout) inflater.inflate(R.layout.activity_story, null, false));
  }
}
