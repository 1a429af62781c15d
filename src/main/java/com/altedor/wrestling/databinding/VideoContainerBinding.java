/*
 * View binding for a video container: a constraint layout holding two image views and a Group.
 * bind looks up each child by ID in a fixed order and, at the first one missing, throws with that
 * ID's resource name. inflate creates the layout detached and adds it to the parent by hand when
 * asked.
 */
package com.altedor.wrestling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.altedor.wrestling.R;

public final class VideoContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivYouTubeButton;

  @NonNull
  public final ImageView ivYouTubeImage;

  /**
   * A ConstraintLayout Group shows or hides the views it references together.
   */
  @NonNull
  public final Group videoGroup;

  private VideoContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivYouTubeButton, @NonNull ImageView ivYouTubeImage,
      @NonNull Group videoGroup) {
    this.rootView = rootView;
    this.ivYouTubeButton = ivYouTubeButton;
    this.ivYouTubeImage = ivYouTubeImage;
    this.videoGroup = videoGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.video_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoContainerBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so after a break it names the view that was missing.
    int id;
    // Each break leaves the block past the return and lands on the throw below.
    missingId: {
      id = R.id.ivYouTubeButton;
      ImageView ivYouTubeButton = rootView.findViewById(id);
      if (ivYouTubeButton == null) {
        break missingId;
      }

      id = R.id.ivYouTubeImage;
      ImageView ivYouTubeImage = rootView.findViewById(id);
      if (ivYouTubeImage == null) {
        break missingId;
      }

      id = R.id.videoGroup;
      Group videoGroup = rootView.findViewById(id);
      if (videoGroup == null) {
        break missingId;
      }

      // The root is cast without a check; a root that is not a ConstraintLayout throws
      // ClassCastException.
      return new VideoContainerBinding((ConstraintLayout) rootView, ivYouTubeButton, ivYouTubeImage,
          videoGroup);
    }
    // Converts the numeric ID to its full resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
