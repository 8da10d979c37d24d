/*
 * Holds typed references to the views of the row_profile_list_add layout, whose root is a
 * ConstraintLayout. A tree either comes from inflate, which inflates the layout and hands it to
 * bind, or is passed straight to bind by a caller that already holds it. bind resolves four
 * children by ID, reuses the root as itemParent, and then returns a fully populated instance or
 * throws naming the missing view. The five public fields match those of RowProfileListBinding,
 * RowProfileListCurrentBinding and RowUserListBinding, so code that fills one can fill the others
 * the same way.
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

public final class RowProfileListAddBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgAction;

  /**
   * Refers to the root itself, not to a child, so it is the same object getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout itemParent;

  @NonNull
  public final CircleImageView tvAvatar;

  @NonNull
  public final TextView tvServerName;

  @NonNull
  public final TextView tvUserName;

  private RowProfileListAddBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgAction, @NonNull ConstraintLayout itemParent,
      @NonNull CircleImageView tvAvatar, @NonNull TextView tvServerName,
      @NonNull TextView tvUserName) {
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
  public static RowProfileListAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached view with no parent to resolve layout params against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowProfileListAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that parent only contributes layout params; when attachToParent is
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.row_profile_list_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowProfileListAddBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: any failed lookup breaks out with id still holding the ID just searched, and
    // the code after the block reports that ID.
    missingId: {
      id = R.id.imgAction;
      ImageView imgAction = ViewBindings.findChildViewById(rootView, id);
      if (imgAction == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, which happens
      // only after imgAction has already been found.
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

      return new RowProfileListAddBinding((ConstraintLayout) rootView, imgAction, itemParent,
          tvAvatar, tvServerName, tvUserName);
    }
    // For a missing tvUserName, for example, this yields the package-qualified id/tvUserName name
    // used in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
