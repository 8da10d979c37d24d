/*
 * Binds the row_profile_list layout, whose root is a ConstraintLayout, to typed fields for an
 * avatar, two text views, an action image and the root itself. The three-argument inflate creates
 * the tree with parent-derived layout params and optionally attaches it, the one-argument form
 * passes no parent, and both delegate to bind. bind checks the children one by one and stops at
 * the first one it can't find. It exposes the same field names and types as the other profile and
 * user row bindings, with only the layout resource differing.
 */
package uz.salesdoctor.sd_audit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import uz.salesdoctor.sd_audit.R;

public final class RowProfileListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgAction;

  /**
   * Alias for the root view, taken by casting rootView rather than by an ID lookup, so it can
   * never be missing.
   */
  @NonNull
  public final ConstraintLayout itemParent;

  @NonNull
  public final CircleImageView tvAvatar;

  @NonNull
  public final TextView tvServerName;

  @NonNull
  public final TextView tvUserName;

  private RowProfileListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgAction,
      @NonNull ConstraintLayout itemParent, @NonNull CircleImageView tvAvatar,
      @NonNull TextView tvServerName, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.imgAction = imgAction;
    this.itemParent = itemParent;
    this.tvAvatar = tvAvatar;
    this.tvServerName = tvServerName;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowProfileListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with parent null and attachToParent false, so the result is not in any hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowProfileListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false gives the root correct layout params without
    // attaching it twice when addView runs below.
    View root = inflater.inflate(R.layout.row_profile_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowProfileListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order imgAction, tvAvatar, tvServerName, tvUserName; if both tvAvatar and
    // tvUserName are absent, the exception names tvAvatar.
    missingId: {
      id = R.id.imgAction;
      ImageView imgAction = ViewBindings.findChildViewById(rootView, id);
      if (imgAction == null) {
        break missingId;
      }

      // Casting here throws ClassCastException rather than the missing-view NullPointerException
      // when the root has the wrong type.
      ConstraintLayout itemParent = (ConstraintLayout) rootView;

      id = R.id.tvAvatar;
      CircleImageView tvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (tvAvatar == null) {
        break missingId;
      }

      id = R.id.tvServerName;
      TextView tvServerName = ViewBindings.findChildViewById(rootView, id);
      if (tvServerName == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      return new RowProfileListBinding((ConstraintLayout) rootView, imgAction, itemParent, tvAvatar,
          tvServerName, tvUserName);
    }
    // Resolves the last searched ID to its resource name; this runs only when the labeled block
    // was left through a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
