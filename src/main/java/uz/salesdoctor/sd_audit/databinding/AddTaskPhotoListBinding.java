/*
 * Binds the views of the add_task_photo_list layout to typed fields so callers can reach them
 * without doing their own lookups. Either inflate overload builds the layout and hands its root to
 * bind, and bind can also be called on a root inflated elsewhere. bind resolves each required
 * child by id and constructs the binding once all of them are found. If a child cannot be found,
 * binding stops with a NullPointerException that names its resource, so any returned binding has
 * every field set.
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

public final class AddTaskPhotoListBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind casts the given view to
   * ConstraintLayout, so the layout's top element must be one.
   */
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

  private AddTaskPhotoListBinding(@NonNull ConstraintLayout rootView,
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
  public static AddTaskPhotoListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attachment, the root gets no parent-derived layout params and is not
    // added to any view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddTaskPhotoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, which is
    // what bind needs, while the parent still supplies layout params; when attachToParent is true
    // the parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.add_task_photo_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddTaskPhotoListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error below.
    int id;
    missingId: {
      // Lookups run in field order, so the first absent id is the one reported: with both
      // imgDeletePhoto and photo missing, the error names imgDeletePhoto.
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

      return new AddTaskPhotoListBinding((ConstraintLayout) rootView, imageDeleteLayout,
          imageLayout, imgDeletePhoto, photo, userImageVie);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
