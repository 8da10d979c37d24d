/*
 * Typed holder for the five TextViews of the row_view_audit_value layout, whose root is a
 * LinearLayout. Both inflate overloads funnel into bind, and bind can also take a root the caller
 * already has. bind looks up product_face, product_name, product_price, product_sold and
 * product_store in that order. It either returns an instance with all five fields set or throws
 * NullPointerException naming the first missing ID. The same five IDs appear in row_view_audit,
 * but each binding searches only its own tree, so the two layouts' views never mix.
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

public final class RowViewAuditValueBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every text field is final and non-null once bind succeeds, so callers can set text without
   * null checks.
   */
  @NonNull
  public final TextView productFace;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView productPrice;

  @NonNull
  public final TextView productSold;

  @NonNull
  public final TextView productStore;

  private RowViewAuditValueBinding(@NonNull LinearLayout rootView, @NonNull TextView productFace,
      @NonNull TextView productName, @NonNull TextView productPrice, @NonNull TextView productSold,
      @NonNull TextView productStore) {
    this.rootView = rootView;
    this.productFace = productFace;
    this.productName = productName;
    this.productPrice = productPrice;
    this.productSold = productSold;
    this.productStore = productStore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowViewAuditValueBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: layout params from the layout root are not resolved, and
    // the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowViewAuditValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only; attaching is done separately so that bind always
    // receives the inflated root itself.
    View root = inflater.inflate(R.layout.row_view_audit_value, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowViewAuditValueBinding bind(@NonNull View rootView) {
    int id;
    // A break from this labeled block means a lookup returned null, and id then holds that
    // lookup's ID.
    missingId: {
      id = R.id.product_face;
      TextView productFace = ViewBindings.findChildViewById(rootView, id);
      if (productFace == null) {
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

      // The cast fails with ClassCastException if the root is not a LinearLayout, which is checked
      // only after every child is found.
      return new RowViewAuditValueBinding((LinearLayout) rootView, productFace, productName,
          productPrice, productSold, productStore);
    }
    // The name comes from the root's resources, so it reflects the package that defines the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
