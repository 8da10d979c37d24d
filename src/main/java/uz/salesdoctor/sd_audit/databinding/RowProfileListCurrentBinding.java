/*
 * Typed view holder for the row_profile_list_current layout, whose root is a ConstraintLayout.
 * Callers obtain an instance through inflate, which creates the view tree and calls bind, or by
 * calling bind directly on an existing root. bind finds imgAction, tvAvatar, tvServerName and
 * tvUserName below the root and uses the root itself for itemParent. It returns a complete
 * instance, or throws NullPointerException with the name of the first child not found. Apart from
 * the layout resource, the fields and the lookup order mirror RowProfileListBinding and
 * RowProfileListAddBinding.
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

public final class RowProfileListCurrentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgAction;

  /**
   * Not looked up by ID: bind casts the root into this field, so it and getRoot() refer to the
   * same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout itemParent;

  @NonNull
  public final CircleImageView tvAvatar;

  @NonNull
  public final TextView tvServerName;

  @NonNull
  public final TextView tvUserName;

  private RowProfileListCurrentBinding(@NonNull ConstraintLayout rootView,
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
  public static RowProfileListCurrentBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached row; the caller attaches getRoot() wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowProfileListCurrentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root rather than the parent, and
    // bind receives the right view; attaching is then done manually.
    View root = inflater.inflate(R.layout.row_profile_list_current, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowProfileListCurrentBinding bind(@NonNull View rootView) {
    int id;
    // Each failed findChildViewById breaks out of this block with id set to the ID that failed,
    // which feeds the error message below.
    missingId: {
      id = R.id.imgAction;
      ImageView imgAction = ViewBindings.findChildViewById(rootView, id);
      if (imgAction == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout, or the cast throws ClassCastException.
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

      return new RowProfileListCurrentBinding((ConstraintLayout) rootView, imgAction, itemParent,
          tvAvatar, tvServerName, tvUserName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the missing view as a NullPointerException whose message ends with the resource name
    // from the previous line.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
