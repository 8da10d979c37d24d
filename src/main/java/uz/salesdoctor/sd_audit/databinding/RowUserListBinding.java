/*
 * Typed access to the views of the row_user_list layout, with a ConstraintLayout root. inflate
 * creates the tree, optionally adds it to a parent, and passes it to bind; bind also accepts a
 * root the caller already has. Four children are found by ID in a fixed order and the root is
 * reused as itemParent, and a missing child aborts with NullPointerException. Its public fields
 * match those of the three profile row bindings, with only the layout resource differing.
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

public final class RowUserListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgAction;

  /**
   * Same object as rootView: bind fills it from the cast root, not from a child lookup.
   */
  @NonNull
  public final ConstraintLayout itemParent;

  @NonNull
  public final CircleImageView tvAvatar;

  @NonNull
  public final TextView tvServerName;

  @NonNull
  public final TextView tvUserName;

  private RowUserListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgAction,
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
  public static RowUserListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout_ attributes are not applied and the view is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; with attachToParent true it must be non-null, since
    // addView is called on it.
    View root = inflater.inflate(R.layout.row_user_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowUserListBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID of the current lookup, so leaving the block by break reports exactly
    // the child that was not found.
    missingId: {
      id = R.id.imgAction;
      ImageView imgAction = ViewBindings.findChildViewById(rootView, id);
      if (imgAction == null) {
        break missingId;
      }

      // ClassCastException results if the root is not a ConstraintLayout; it happens only after
      // imgAction has been found.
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

      return new RowUserListBinding((ConstraintLayout) rootView, imgAction, itemParent, tvAvatar,
          tvServerName, tvUserName);
    }
    // getResourceName expands the numeric ID into a package:type/entry string for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
