package databinding;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.viewbinding.ViewBinding;
import free.all.video.downloader.video.downloader.R;
import in.bribelix.storyview.customview.FixedViewPager;

/**
 * View binding for view_stories, the story viewer's pager. A missing view throws when bound.
 */
public final class ViewStoriesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FixedViewPager viewPager;

  private ViewStoriesBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
    this.viewPager = ViewCompat.requireViewById(rootView, R.id.viewPager);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return new ViewStoriesBinding((FrameLayout) inflater.inflate(R.layout.view_stories, null, false));
  }
}
