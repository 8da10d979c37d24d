/*
 * Inflates or wraps the add_store_photo_list layout and exposes its ConstraintLayout addPhoto and
 * its RecyclerView as fields. Besides the inflate overloads, AddStorePointLayoutBinding.bind calls
 * this bind on an included view, so a failure here also surfaces through that outer bind.
 */
package uz.salesdoctor.sd_audit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uz.salesdoctor.sd_audit.R;

/** A view binding for the {@code add_store_photo_list.xml} layout file. */
public final class AddStorePhotoListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout addPhoto;

  @NonNull
  public final RecyclerView recyclerView;

  private AddStorePhotoListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout addPhoto, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.addPhoto = addPhoto;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddStorePhotoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddStorePhotoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false plus the manual addView below means the root is attached only on
    // request, with layout params from parent when one is supplied.
    View root = inflater.inflate(R.layout.add_store_photo_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddStorePhotoListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // addPhoto is checked before recyclerView; if both are missing, the message names addPhoto.
    missingId: {
      id = R.id.addPhoto;
      ConstraintLayout addPhoto = ViewBindings.findChildViewById(rootView, id);
      if (addPhoto == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires the view passed in to be a ConstraintLayout, including the view that
      // AddStorePointLayoutBinding finds for its include.
      return new AddStorePhotoListBinding((ConstraintLayout) rootView, addPhoto, recyclerView);
    }
    // Reached only through a break, with id naming the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
