/*
 * Holds typed references to the seven named children of the item_agent_by_order layout, so callers
 * avoid repeated lookups. Both inflate overloads lead into bind. bind finds each child by id and
 * throws at the first one that is absent; otherwise it builds the instance through the private
 * constructor. The fields are final, so a binding keeps the views that bind found.
 */
package uz.salesdoctor.sd_audit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uz.salesdoctor.sd_audit.R;

public final class ItemAgentByOrderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView agent;

  @NonNull
  public final TextView akb;

  @NonNull
  public final View bottomView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView quantity;

  @NonNull
  public final TextView sum;

  @NonNull
  public final TextView volume;

  /**
   * Private so that instances come only from bind, after every child lookup has succeeded.
   */
  private ItemAgentByOrderBinding(@NonNull ConstraintLayout rootView, @NonNull TextView agent,
      @NonNull TextView akb, @NonNull View bottomView, @NonNull LinearLayout container,
      @NonNull TextView quantity, @NonNull TextView sum, @NonNull TextView volume) {
    this.rootView = rootView;
    this.agent = agent;
    this.akb = akb;
    this.bottomView = bottomView;
    this.container = container;
    this.quantity = quantity;
    this.sum = sum;
    this.volume = volume;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAgentByOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, and attaching is done separately with addView. A
   * true attachToParent with a null parent therefore fails at addView, so a parent is required in
   * that case.
   */
  @NonNull
  public static ItemAgentByOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_agent_by_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAgentByOrderBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break the error names the exact view that
    // was not found.
    int id;
    // Each failed lookup breaks out of this labeled block. Success ends in the return inside it,
    // so code after the block runs only when a view is missing.
    missingId: {
      id = R.id.agent;
      TextView agent = ViewBindings.findChildViewById(rootView, id);
      if (agent == null) {
        break missingId;
      }

      id = R.id.akb;
      TextView akb = ViewBindings.findChildViewById(rootView, id);
      if (akb == null) {
        break missingId;
      }

      id = R.id.bottomView;
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.quantity;
      TextView quantity = ViewBindings.findChildViewById(rootView, id);
      if (quantity == null) {
        break missingId;
      }

      id = R.id.sum;
      TextView sum = ViewBindings.findChildViewById(rootView, id);
      if (sum == null) {
        break missingId;
      }

      id = R.id.volume;
      TextView volume = ViewBindings.findChildViewById(rootView, id);
      if (volume == null) {
        break missingId;
      }

      // The root cast runs only after all seven lookups succeed; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new ItemAgentByOrderBinding((ConstraintLayout) rootView, agent, akb, bottomView,
          container, quantity, sum, volume);
    }
    // Lookups run in field order, so with both akb and sum absent the message names the
    // package-qualified resource name of akb.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
