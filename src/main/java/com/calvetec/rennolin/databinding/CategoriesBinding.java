package com.calvetec.rennolin.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import free.all.video.downloader.video.downloader.R;

/**
 * View binding for fragment_categories: the categories and stories lists and the progress bar. A
 * missing view throws when bound.
 */
public final class CategoriesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView categoriesList;

  @NonNull
  public final RecyclerView storiesList;

  @NonNull
  public final ProgressBar progressBar;

  private CategoriesBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
    this.categoriesList = ViewCompat.requireViewById(rootView, R.id.categoriesList);
    this.storiesList = ViewCompat.requireViewById(rootView, R.id.storiesList);
    this.progressBar = ViewCompat.requireViewById(rootView, R.id.progressBar);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoriesBinding bind(@NonNull View rootView) {
    return new CategoriesBinding((FrameLayout) rootView);
  }
}
