package com.calvetec.rennolin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.viewbinding.ViewBinding;
import free.all.video.downloader.video.downloader.R;

/**
 * View binding for item_category, one category chip. A missing view throws when bound.
 */
public final class ItemCategoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView categoryName;

  private ItemCategoryBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
    this.categoryName = ViewCompat.requireViewById(rootView, R.id.categoryName);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached and added by hand, so the binding gets the layout's own root.
    View root = inflater.inflate(R.layout.item_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new ItemCategoryBinding((FrameLayout) root);
  }
}
