/*
 * Holds typed references to the views of the edit_task_photo_list layout, a ConstraintLayout root
 * containing three nested constraint layouts and two image views. The inflate overloads create the
 * tree and hand its root to bind. bind looks up the five children by id in a fixed order and
 * either constructs the binding or throws NullPointerException naming the first id it did not
 * find; getRoot returns the root afterwards.
 */
package uz.salesdoctor.sd_audit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uz.salesdoctor.sd_audit.R;

public final class EditTaskPhotoListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout imageDeleteLayout;

  @NonNull
  public final ConstraintLayout imageLayout;

  @NonNull
  public final ImageView imgDeletePhoto;

  @NonNull
  public final ConstraintLayout photo;

  @NonNull
  public final ImageView userImageVie;

  private EditTaskPhotoListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout imageDeleteLayout, @NonNull ConstraintLayout imageLayout,
      @NonNull ImageView imgDeletePhoto, @NonNull ConstraintLayout photo,
      @NonNull ImageView userImageVie) {
    this.rootView = rootView;
    this.imageDeleteLayout = imageDeleteLayout;
    this.imageLayout = imageLayout;
    this.imgDeletePhoto = imgDeletePhoto;
    this.photo = photo;
    this.userImageVie = userImageVie;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditTaskPhotoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditTaskPhotoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for layout parameters but without attaching, so the returned
    // view is the layout root that bind expects. A non-null parent is needed when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.edit_task_photo_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditTaskPhotoListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A break leaves id set to the view that was missing. For example, with imageLayout and photo
    // both absent, the message names imageLayout, because it is looked up first.
    missingId: {
      id = R.id.imageDeleteLayout;
      ConstraintLayout imageDeleteLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageDeleteLayout == null) {
        break missingId;
      }

      id = R.id.imageLayout;
      ConstraintLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      id = R.id.imgDeletePhoto;
      ImageView imgDeletePhoto = ViewBindings.findChildViewById(rootView, id);
      if (imgDeletePhoto == null) {
        break missingId;
      }

      id = R.id.photo;
      ConstraintLayout photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.userImageVie;
      ImageView userImageVie = ViewBindings.findChildViewById(rootView, id);
      if (userImageVie == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, otherwise this cast throws after all lookups have
      // passed.
      return new EditTaskPhotoListBinding((ConstraintLayout) rootView, imageDeleteLayout,
          imageLayout, imgDeletePhoto, photo, userImageVie);
    }
    // Reached only when a lookup returned null; the resource name makes the exception message
    // readable instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
