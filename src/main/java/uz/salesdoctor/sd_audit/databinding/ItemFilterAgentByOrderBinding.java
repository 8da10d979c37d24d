/*
 * Holds the CheckBox and title TextView of the item_filter_agent_by_order layout. The inflate
 * methods produce a root and pass it to bind, which finds both children by id before building the
 * binding.
 */
package uz.salesdoctor.sd_audit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uz.salesdoctor.sd_audit.R;

public final class ItemFilterAgentByOrderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView titleView;

  private ItemFilterAgentByOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkBox, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFilterAgentByOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When a parent is given, it guides inflation but is joined only through addView, and only if
   * attachToParent is true; a true flag with a null parent fails at addView.
   */
  @NonNull
  public static ItemFilterAgentByOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_filter_agent_by_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFilterAgentByOrderBinding bind(@NonNull View rootView) {
    // Leaves the block with id holding the first view that could not be found.
    int id;
    // Each lookup records its id first, so an early break leaves the missing view's id for the
    // error below; checkBox is checked before titleView.
    missingId: {
      id = R.id.checkBox;
      // A child with this id that is not a CheckBox makes the assignment throw ClassCastException
      // rather than being treated as missing.
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new ItemFilterAgentByOrderBinding((ConstraintLayout) rootView, checkBox, titleView);
    }
    // The failing id becomes a readable resource name so the NullPointerException below identifies
    // the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
