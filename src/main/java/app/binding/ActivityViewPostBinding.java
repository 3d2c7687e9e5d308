package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import free.all.video.downloader.video.downloader.R;

/**
 * View binding for activity_view_post: the media pager, its page indicator and the four action
 * icons. The root also holds the profile toolbar views that ProfileToolbarBinding binds. A missing
 * view throws when bound.
 */
public final class ActivityViewPostBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final TextView indicatorTv;

  @NonNull
  public final ImageView ivWhatsapp;

  @NonNull
  public final ImageView ivInsta;

  @NonNull
  public final ImageView ivRepost;

  @NonNull
  public final ImageView ivMore;

  private ActivityViewPostBinding(@NonNull View rootView) {
    this.rootView = rootView;
    this.viewPager = ViewCompat.requireViewById(rootView, R.id.viewPager);
    this.indicatorTv = ViewCompat.requireViewById(rootView, R.id.indicatorTv);
    this.ivWhatsapp = ViewCompat.requireViewById(rootView, R.id.ivWhatsapp);
    this.ivInsta = ViewCompat.requireViewById(rootView, R.id.ivInsta);
    this.ivRepost = ViewCompat.requireViewById(rootView, R.id.ivRepost);
    this.ivMore = ViewCompat.requireViewById(rootView, R.id.ivMore);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViewPostBinding inflate(@NonNull LayoutInflater inflater) {
    return new ActivityViewPostBinding(inflater.inflate(R.layout.activity_view_post, null, false));
  }
}
