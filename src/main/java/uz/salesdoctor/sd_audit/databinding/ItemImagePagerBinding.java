/*
 * Holds an icon ImageView and a Fresco SimpleDraweeView from item_image_pager under a
 * ConstraintLayout root. bind resolves the icon first and the drawee second, bailing out at the
 * first absent id with its resource name in a NullPointerException. The inflate overloads reach
 * the same bind after optional attachment.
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

import com.facebook.drawee.view.SimpleDraweeView;

import uz.salesdoctor.sd_audit.R;

public final class ItemImagePagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageIconView;

  @NonNull
  public final SimpleDraweeView userImageVie;

  private ItemImagePagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageIconView, @NonNull SimpleDraweeView userImageVie) {
    this.rootView = rootView;
    this.imageIconView = imageIconView;
    this.userImageVie = userImageVie;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImagePagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImagePagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_image_pager, parent, false);
    // addView appends the root as the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImagePagerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.imageIconView;
      ImageView imageIconView = ViewBindings.findChildViewById(rootView, id);
      if (imageIconView == null) {
        break missingId;
      }

      id = R.id.userImageVie;
      // Here the view under userImageVie must be a SimpleDraweeView, while the same id in
      // item_image_audit is typed as a plain ImageView; each binding's type applies only to its
      // own layout.
      SimpleDraweeView userImageVie = ViewBindings.findChildViewById(rootView, id);
      if (userImageVie == null) {
        break missingId;
      }

      // Built only once both lookups have succeeded.
      return new ItemImagePagerBinding((ConstraintLayout) rootView, imageIconView, userImageVie);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
