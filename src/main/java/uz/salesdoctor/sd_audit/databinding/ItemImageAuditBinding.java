/*
 * Binds item_image_audit, a FrameLayout root holding one ImageView found under the id
 * userImageVie. The single lookup in bind decides the outcome: either the holder is built, or a
 * NullPointerException names the absent view.
 */
package uz.salesdoctor.sd_audit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uz.salesdoctor.sd_audit.R;

public final class ItemImageAuditBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as ImageView, so the view under this id in the layout must be an ImageView or a subclass
   * for the assignment in bind to succeed.
   */
  @NonNull
  public final ImageView userImageVie;

  private ItemImageAuditBinding(@NonNull FrameLayout rootView, @NonNull ImageView userImageVie) {
    this.rootView = rootView;
    this.userImageVie = userImageVie;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImageAuditBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent leaves the root unattached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImageAuditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_image_audit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageAuditBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.userImageVie;
      ImageView userImageVie = ViewBindings.findChildViewById(rootView, id);
      if (userImageVie == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new ItemImageAuditBinding((FrameLayout) rootView, userImageVie);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
