/*
 * Wraps item_order_by_agent_details, a LinearLayout row with nine looked-up children: seven text
 * views, a nested LinearLayout and a bottom View. bind resolves them in a fixed order and treats
 * the root itself as layoutView. Each lookup updates id first, so the first absent view ends the
 * walk and is named in a NullPointerException. The constructor takes ten view references plus the
 * root, and every field is final, so a holder always carries a full set of non-null views.
 */
package uz.salesdoctor.sd_audit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uz.salesdoctor.sd_audit.R;

public final class ItemOrderByAgentDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View bottomView;

  @NonNull
  public final TextView clientView;

  @NonNull
  public final TextView countView;

  /**
   * detailsLayout is a nested LinearLayout found by id, distinct from layoutView, which is the
   * root.
   */
  @NonNull
  public final LinearLayout detailsLayout;

  /**
   * layoutView and getRoot return the same LinearLayout.
   */
  @NonNull
  public final LinearLayout layoutView;

  @NonNull
  public final TextView orderDateView;

  @NonNull
  public final TextView priceView;

  @NonNull
  public final TextView shipmentDateView;

  @NonNull
  public final TextView statusView;

  @NonNull
  public final TextView summaView;

  /**
   * Parameter order must match the call in bind. Several adjacent parameters share the TextView
   * type, so swapped arguments would still compile but bind the wrong text.
   */
  private ItemOrderByAgentDetailsBinding(@NonNull LinearLayout rootView, @NonNull View bottomView,
      @NonNull TextView clientView, @NonNull TextView countView,
      @NonNull LinearLayout detailsLayout, @NonNull LinearLayout layoutView,
      @NonNull TextView orderDateView, @NonNull TextView priceView,
      @NonNull TextView shipmentDateView, @NonNull TextView statusView,
      @NonNull TextView summaView) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.clientView = clientView;
    this.countView = countView;
    this.detailsLayout = detailsLayout;
    this.layoutView = layoutView;
    this.orderDateView = orderDateView;
    this.priceView = priceView;
    this.shipmentDateView = shipmentDateView;
    this.statusView = statusView;
    this.summaView = summaView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderByAgentDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderByAgentDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent lets the root's layout attributes resolve; attaching is a
    // separate step below.
    View root = inflater.inflate(R.layout.item_order_by_agent_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderByAgentDetailsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.bottomView;
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.clientView;
      TextView clientView = ViewBindings.findChildViewById(rootView, id);
      if (clientView == null) {
        break missingId;
      }

      id = R.id.countView;
      TextView countView = ViewBindings.findChildViewById(rootView, id);
      if (countView == null) {
        break missingId;
      }

      id = R.id.detailsLayout;
      LinearLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }

      // Taken from the root between the detailsLayout and orderDateView lookups. It has no id to
      // check, so it cannot cause the exception.
      LinearLayout layoutView = (LinearLayout) rootView;

      id = R.id.orderDateView;
      TextView orderDateView = ViewBindings.findChildViewById(rootView, id);
      if (orderDateView == null) {
        break missingId;
      }

      id = R.id.priceView;
      TextView priceView = ViewBindings.findChildViewById(rootView, id);
      if (priceView == null) {
        break missingId;
      }

      id = R.id.shipmentDateView;
      TextView shipmentDateView = ViewBindings.findChildViewById(rootView, id);
      if (shipmentDateView == null) {
        break missingId;
      }

      id = R.id.statusView;
      TextView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.summaView;
      TextView summaView = ViewBindings.findChildViewById(rootView, id);
      if (summaView == null) {
        break missingId;
      }

      // Reached only after all nine lookups return non-null; the arguments follow the
      // constructor's order.
      return new ItemOrderByAgentDetailsBinding((LinearLayout) rootView, bottomView, clientView,
          countView, detailsLayout, layoutView, orderDateView, priceView, shipmentDateView,
          statusView, summaView);
    }
    // If, say, the first eight looked-up views are present and summaView is absent, id is
    // R.id.summaView and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
