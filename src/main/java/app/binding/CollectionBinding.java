/*
 * Binds the view tree of R.layout.activity_collection to 12 typed fields: a list, a title, a media
 * count and a card holding buttons, a thumbnail, a progress bar and status views. inflate builds
 * the tree and passes its root to bind. bind finds every required child by id in a fixed order
 * before the private constructor stores them, and the first id not found ends binding with a
 * NullPointerException naming it. The fields are final, so the binding stays tied to the tree it
 * was built from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

import free.all.video.downloader.video.downloader.R;

public final class CollectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * downloadButton and openButton are different classes, AppCompatButton and MaterialButton, so
   * each lookup must match the class the layout declares for that id, or the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final AppCompatButton downloadButton;

  @NonNull
  public final MaterialButton openButton;

  /**
   * A nested ConstraintLayout found by id and distinct from rootView, which is also a
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout downloadCard;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView downloadStatusIcon;

  @NonNull
  public final ShapeableImageView thumbnail;

  @NonNull
  public final LinearLayout downloadContainer;

  @NonNull
  public final ProgressBar downloadProgress;

  /**
   * bind only stores this RecyclerView and sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView collectionList;

  @NonNull
  public final AppCompatTextView collectionTitle;

  @NonNull
  public final TextView downloadStatusText;

  @NonNull
  public final TextView mediaCountText;

  private CollectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton downloadButton, @NonNull MaterialButton openButton,
      @NonNull ConstraintLayout downloadCard, @NonNull ImageView closeIcon,
      @NonNull ImageView downloadStatusIcon, @NonNull ShapeableImageView thumbnail,
      @NonNull LinearLayout downloadContainer, @NonNull ProgressBar downloadProgress,
      @NonNull RecyclerView collectionList, @NonNull AppCompatTextView collectionTitle,
      @NonNull TextView downloadStatusText, @NonNull TextView mediaCountText) {
    this.rootView = rootView;
    this.downloadButton = downloadButton;
    this.openButton = openButton;
    this.downloadCard = downloadCard;
    this.closeIcon = closeIcon;
    this.downloadStatusIcon = downloadStatusIcon;
    this.thumbnail = thumbnail;
    this.downloadContainer = downloadContainer;
    this.downloadProgress = downloadProgress;
    this.collectionList = collectionList;
    this.collectionTitle = collectionTitle;
    this.downloadStatusText = downloadStatusText;
    this.mediaCountText = mediaCountText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CollectionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is detached and its XML layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so LayoutInflater returns the layout root itself; attaching,
    // when asked for, is done separately below.
    View root = inflater.inflate(R.layout.activity_collection, parent, false);
    // Needs a non-null parent when true, otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollectionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id always holds the last id tried. If tvMediaCount is the only absent view, all 11 earlier
    // lookups succeed and the message names tvMediaCount.
    missingId: {
      id = R.id.btnDownload;
      AppCompatButton downloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      id = R.id.btnOpen;
      MaterialButton openButton = ViewBindings.findChildViewById(rootView, id);
      if (openButton == null) {
        break missingId;
      }

      id = R.id.clDownloadCard;
      ConstraintLayout downloadCard = ViewBindings.findChildViewById(rootView, id);
      if (downloadCard == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.ivDownloadStatus;
      ImageView downloadStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (downloadStatusIcon == null) {
        break missingId;
      }

      id = R.id.ivThumbnail;
      ShapeableImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.llDownloadContainer;
      LinearLayout downloadContainer = ViewBindings.findChildViewById(rootView, id);
      if (downloadContainer == null) {
        break missingId;
      }

      id = R.id.pbMediaDownload;
      ProgressBar downloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgress == null) {
        break missingId;
      }

      id = R.id.rvCollection;
      RecyclerView collectionList = ViewBindings.findChildViewById(rootView, id);
      if (collectionList == null) {
        break missingId;
      }

      id = R.id.tvCollection;
      AppCompatTextView collectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (collectionTitle == null) {
        break missingId;
      }

      id = R.id.tvDownloadStatus;
      TextView downloadStatusText = ViewBindings.findChildViewById(rootView, id);
      if (downloadStatusText == null) {
        break missingId;
      }

      id = R.id.tvMediaCount;
      TextView mediaCountText = ViewBindings.findChildViewById(rootView, id);
      if (mediaCountText == null) {
        break missingId;
      }

      // Reached only after all 12 lookups returned non-null; the cast requires the bound root to
      // be a ConstraintLayout.
      return new CollectionBinding((ConstraintLayout) rootView, downloadButton, openButton,
          downloadCard, closeIcon, downloadStatusIcon, thumbnail, downloadContainer,
          downloadProgress, collectionList, collectionTitle, downloadStatusText, mediaCountText);
    }
    // The numeric id is turned into a resource name only on this failure path, so a successful
    // bind never reads resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
