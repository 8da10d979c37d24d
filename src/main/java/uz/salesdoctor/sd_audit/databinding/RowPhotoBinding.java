/*
 * Holds typed references to the views of the row_photo layout, whose root is a CardView. Both
 * inflate methods build the tree and pass it to bind, and bind is also the entry point for a view
 * that is already inflated. bind looks up each required child by ID and either returns a complete
 * instance or throws, so callers never get one with a missing view. Every field is final and set
 * once in the private constructor, which ties each instance to a single view tree.
 */
package uz.salesdoctor.sd_audit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uz.salesdoctor.sd_audit.R;

public final class RowPhotoBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as the root view, because bind passes the cast root both as rootView and as this
   * field.
   */
  @NonNull
  public final CardView cardOrder;

  @NonNull
  public final ImageView imgDeletePhoto;

  @NonNull
  public final ConstraintLayout imgDeletePhotoLayout;

  @NonNull
  public final ImageView imgResultPhoto;

  @NonNull
  public final ConstraintLayout noPlanLayout;

  private RowPhotoBinding(@NonNull CardView rootView, @NonNull CardView cardOrder,
      @NonNull ImageView imgDeletePhoto, @NonNull ConstraintLayout imgDeletePhotoLayout,
      @NonNull ImageView imgResultPhoto, @NonNull ConstraintLayout noPlanLayout) {
    this.rootView = rootView;
    this.cardOrder = cardOrder;
    this.imgDeletePhoto = imgDeletePhoto;
    this.imgDeletePhotoLayout = imgDeletePhotoLayout;
    this.imgResultPhoto = imgResultPhoto;
    this.noPlanLayout = noPlanLayout;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout's own root layout_ attributes have no parent to resolve
    // against, and the caller has to add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the parent only supplies layout params, then attaches by
    // hand; a null parent with attachToParent true makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.row_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowPhotoBinding bind(@NonNull View rootView) {
    // Throws ClassCastException when the supplied root is not a CardView, before any child lookup
    // runs.
    CardView cardOrder = (CardView) rootView;

    int id;
    // id is updated before each lookup, so a break leaves it naming the first missing view in the
    // order imgDeletePhoto, imgDeletePhotoLayout, imgResultPhoto, noPlanLayout.
    missingId: {
      id = R.id.imgDeletePhoto;
      ImageView imgDeletePhoto = ViewBindings.findChildViewById(rootView, id);
      if (imgDeletePhoto == null) {
        break missingId;
      }

      id = R.id.imgDeletePhotoLayout;
      ConstraintLayout imgDeletePhotoLayout = ViewBindings.findChildViewById(rootView, id);
      if (imgDeletePhotoLayout == null) {
        break missingId;
      }

      id = R.id.imgResultPhoto;
      ImageView imgResultPhoto = ViewBindings.findChildViewById(rootView, id);
      if (imgResultPhoto == null) {
        break missingId;
      }

      id = R.id.noPlanLayout;
      ConstraintLayout noPlanLayout = ViewBindings.findChildViewById(rootView, id);
      if (noPlanLayout == null) {
        break missingId;
      }

      return new RowPhotoBinding((CardView) rootView, cardOrder, imgDeletePhoto,
          imgDeletePhotoLayout, imgResultPhoto, noPlanLayout);
    }
    // Converts the int ID into its package:type/entry resource name so the message shows which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
