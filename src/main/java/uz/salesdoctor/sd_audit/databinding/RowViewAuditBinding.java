/*
 * Holds typed references to the ten child views of the row_view_audit layout, whose root is a
 * LinearLayout: an arrow image, a name text, two LinearLayout containers, five product text views
 * and a nested RecyclerView. inflate builds the tree and passes it to bind, and bind can also be
 * called directly on an existing root. bind searches for each child by ID in field order and
 * returns a complete instance only after all ten are found. Otherwise it throws
 * NullPointerException naming the first ID that is missing. The class only exposes
 * recyclerViewValue; this code sets no adapter or layout manager on it.
 */
package uz.salesdoctor.sd_audit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uz.salesdoctor.sd_audit.R;

public final class RowViewAuditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from the ID arrow_id; snake_case layout IDs become camelCase field names here.
   */
  @NonNull
  public final ImageView arrowId;

  @NonNull
  public final TextView auditName;

  /**
   * Bound from audit_name_layout, a LinearLayout in the row, and distinct from the root returned
   * by getRoot().
   */
  @NonNull
  public final LinearLayout auditNameLayout;

  @NonNull
  public final TextView productFace;

  @NonNull
  public final LinearLayout productLayout;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView productPrice;

  @NonNull
  public final TextView productSold;

  /**
   * product_face, product_name, product_price, product_sold and product_store also exist in
   * row_view_audit_value. Each binding searches only below its own root, so the shared IDs resolve
   * independently.
   */
  @NonNull
  public final TextView productStore;

  /**
   * A nested RecyclerView; the binding only holds the reference.
   */
  @NonNull
  public final RecyclerView recyclerViewValue;

  private RowViewAuditBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrowId,
      @NonNull TextView auditName, @NonNull LinearLayout auditNameLayout,
      @NonNull TextView productFace, @NonNull LinearLayout productLayout,
      @NonNull TextView productName, @NonNull TextView productPrice, @NonNull TextView productSold,
      @NonNull TextView productStore, @NonNull RecyclerView recyclerViewValue) {
    this.rootView = rootView;
    this.arrowId = arrowId;
    this.auditName = auditName;
    this.auditNameLayout = auditNameLayout;
    this.productFace = productFace;
    this.productLayout = productLayout;
    this.productName = productName;
    this.productPrice = productPrice;
    this.productSold = productSold;
    this.productStore = productStore;
    this.recyclerViewValue = recyclerViewValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowViewAuditBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached row inflated without a parent, so the root's layout_ attributes are
    // ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowViewAuditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the call returns the layout root for bind; a null parent
    // with attachToParent true makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.row_view_audit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowViewAuditBinding bind(@NonNull View rootView) {
    int id;
    // The ten lookups run in field order, and id is overwritten before each one. If product_price
    // and recycler_view_value are both absent, the exception names product_price, because that
    // check breaks out first.
    missingId: {
      id = R.id.arrow_id;
      ImageView arrowId = ViewBindings.findChildViewById(rootView, id);
      if (arrowId == null) {
        break missingId;
      }

      id = R.id.audit_name;
      TextView auditName = ViewBindings.findChildViewById(rootView, id);
      if (auditName == null) {
        break missingId;
      }

      id = R.id.audit_name_layout;
      LinearLayout auditNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (auditNameLayout == null) {
        break missingId;
      }

      id = R.id.product_face;
      TextView productFace = ViewBindings.findChildViewById(rootView, id);
      if (productFace == null) {
        break missingId;
      }

      id = R.id.product_layout;
      LinearLayout productLayout = ViewBindings.findChildViewById(rootView, id);
      if (productLayout == null) {
        break missingId;
      }

      id = R.id.product_name;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.product_price;
      TextView productPrice = ViewBindings.findChildViewById(rootView, id);
      if (productPrice == null) {
        break missingId;
      }

      id = R.id.product_sold;
      TextView productSold = ViewBindings.findChildViewById(rootView, id);
      if (productSold == null) {
        break missingId;
      }

      id = R.id.product_store;
      TextView productStore = ViewBindings.findChildViewById(rootView, id);
      if (productStore == null) {
        break missingId;
      }

      id = R.id.recycler_view_value;
      RecyclerView recyclerViewValue = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewValue == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException here,
      // even though all ten children were found.
      return new RowViewAuditBinding((LinearLayout) rootView, arrowId, auditName, auditNameLayout,
          productFace, productLayout, productName, productPrice, productSold, productStore,
          recyclerViewValue);
    }
    // Turns the ID left in id into its package:type/entry name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
