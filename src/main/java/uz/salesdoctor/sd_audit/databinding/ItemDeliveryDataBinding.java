/*
 * Holds the two text views of the item_delivery_data layout. inflate or an existing root leads
 * into bind, which finds both children by id and only then builds the binding.
 */
package uz.salesdoctor.sd_audit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uz.salesdoctor.sd_audit.R;

public final class ItemDeliveryDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView percentTitle;

  @NonNull
  public final TextView statusTitle;

  private ItemDeliveryDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView percentTitle, @NonNull TextView statusTitle) {
    this.rootView = rootView;
    this.percentTitle = percentTitle;
    this.statusTitle = statusTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeliveryDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach, so it returns the layout root; attachToParent is honoured
   * by the addView below, which requires a non-null parent.
   */
  @NonNull
  public static ItemDeliveryDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_delivery_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeliveryDataBinding bind(@NonNull View rootView) {
    // Leaves the block with id holding the first view that could not be found.
    int id;
    // id is set before each of the two lookups, so a break leaves it naming whichever of
    // percentTitle or statusTitle is absent, percentTitle taking precedence.
    missingId: {
      id = R.id.percentTitle;
      TextView percentTitle = ViewBindings.findChildViewById(rootView, id);
      if (percentTitle == null) {
        break missingId;
      }

      id = R.id.statusTitle;
      TextView statusTitle = ViewBindings.findChildViewById(rootView, id);
      if (statusTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only at this point, after both children were found.
      return new ItemDeliveryDataBinding((ConstraintLayout) rootView, percentTitle, statusTitle);
    }
    // The missing view's id is turned into its resource name so the exception message says which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
