package databinding;

import android.view.LayoutInflater;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;
import free.all.video.downloader.video.downloader.R;

/**
 * View binding for activity_wa_slider, the status saver's full-screen pager and its buttons. A
 * missing view throws when bound.
 */
public final class ActivityWaSliderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final AppCompatImageView shareButton;

  @NonNull
  public final AppCompatImageView saveButton;

  @NonNull
  public final AppCompatImageView actionButton;

  private ActivityWaSliderBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
    this.viewPager = ViewCompat.requireViewById(rootView, R.id.viewPager);
    this.backButton = ViewCompat.requireViewById(rootView, R.id.backButton);
    this.shareButton = ViewCompat.requireViewById(rootView, R.id.shareButton);
    this.saveButton = ViewCompat.requireViewById(rootView, R.id.saveButton);
    this.actionButton = ViewCompat.requireViewById(rootView, R.id.actionButton);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWaSliderBinding inflate(@NonNull LayoutInflater inflater) {
    return new ActivityWaSliderBinding((ConstraintLayout) inflater.inflate(R.layout.activity_wa_slider, null, false));
  }
}
