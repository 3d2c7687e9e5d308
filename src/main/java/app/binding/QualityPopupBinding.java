package app.binding;

import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.viewbinding.ViewBinding;

import free.all.video.downloader.video.downloader.R;

/**
 * View binding for quality_popup: the thumbnail, one container with title and size per quality
 * (1080 to 144), the ad area and the two buttons. A missing view throws when bound.
 */
public final class QualityPopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final ConstraintLayout container1080;

  @NonNull
  public final ConstraintLayout container720;

  @NonNull
  public final ConstraintLayout container480;

  @NonNull
  public final ConstraintLayout container360;

  @NonNull
  public final ConstraintLayout container240;

  @NonNull
  public final ConstraintLayout container144;

  @NonNull
  public final TextView title1080;

  @NonNull
  public final TextView title720;

  @NonNull
  public final TextView title480;

  @NonNull
  public final TextView title360;

  @NonNull
  public final TextView title240;

  @NonNull
  public final TextView title144;

  @NonNull
  public final TextView size1080;

  @NonNull
  public final TextView size720;

  @NonNull
  public final TextView size480;

  @NonNull
  public final TextView size360;

  @NonNull
  public final TextView size240;

  @NonNull
  public final TextView size144;

  @NonNull
  public final FrameLayout nativeAdArea;

  @NonNull
  public final Button downloadButton;

  @NonNull
  public final Button cancelButton;

  private QualityPopupBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
    this.clParent = ViewCompat.requireViewById(rootView, R.id.clParent);
    this.thumbnail = ViewCompat.requireViewById(rootView, R.id.thumbnail);
    this.container1080 = ViewCompat.requireViewById(rootView, R.id.container1080);
    this.container720 = ViewCompat.requireViewById(rootView, R.id.container720);
    this.container480 = ViewCompat.requireViewById(rootView, R.id.container480);
    this.container360 = ViewCompat.requireViewById(rootView, R.id.container360);
    this.container240 = ViewCompat.requireViewById(rootView, R.id.container240);
    this.container144 = ViewCompat.requireViewById(rootView, R.id.container144);
    this.title1080 = ViewCompat.requireViewById(rootView, R.id.title1080);
    this.title720 = ViewCompat.requireViewById(rootView, R.id.title720);
    this.title480 = ViewCompat.requireViewById(rootView, R.id.title480);
    this.title360 = ViewCompat.requireViewById(rootView, R.id.title360);
    this.title240 = ViewCompat.requireViewById(rootView, R.id.title240);
    this.title144 = ViewCompat.requireViewById(rootView, R.id.title144);
    this.size1080 = ViewCompat.requireViewById(rootView, R.id.size1080);
    this.size720 = ViewCompat.requireViewById(rootView, R.id.size720);
    this.size480 = ViewCompat.requireViewById(rootView, R.id.size480);
    this.size360 = ViewCompat.requireViewById(rootView, R.id.size360);
    this.size240 = ViewCompat.requireViewById(rootView, R.id.size240);
    this.size144 = ViewCompat.requireViewById(rootView, R.id.size144);
    this.nativeAdArea = ViewCompat.requireViewById(rootView, R.id.nativeAdArea);
    this.downloadButton = ViewCompat.requireViewById(rootView, R.id.downloadButton);
    this.cancelButton = ViewCompat.requireViewById(rootView, R.id.cancelButton);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QualityPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return new QualityPopupBinding(
        (ConstraintLayout) inflater.inflate(R.layout.quality_popup, null, false));
  }
}
