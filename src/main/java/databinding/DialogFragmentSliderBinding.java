package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;
import free.all.video.downloader.video.downloader.R;

/**
 * View binding for dialog_fragment_slider, the status saver's help pages. A missing view throws
 * when bound.
 */
public final class DialogFragmentSliderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager vpTutorial;

  @NonNull
  public final WormDotsIndicator wormDotsIndicator;

  @NonNull
  public final AppCompatButton btnGotIt;

  @NonNull
  public final AppCompatImageButton btnNext;

  private DialogFragmentSliderBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
    this.vpTutorial = ViewCompat.requireViewById(rootView, R.id.vpTutorial);
    this.wormDotsIndicator = ViewCompat.requireViewById(rootView, R.id.wormDotsIndicator);
    this.btnGotIt = ViewCompat.requireViewById(rootView, R.id.btnGotIt);
    this.btnNext = ViewCompat.requireViewById(rootView, R.id.btnNext);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentSliderBinding bind(@NonNull View rootView) {
    return new DialogFragmentSliderBinding((ConstraintLayout) rootView);
  }
}
