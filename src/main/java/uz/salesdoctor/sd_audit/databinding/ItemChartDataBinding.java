/*
 * Binds the item_chart_data layout by finding two TextViews, imageView and name, under a
 * ConstraintLayout root. The inflate overloads create the tree and pass it to bind, which throws
 * naming the first id it cannot find.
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

public final class ItemChartDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a TextView, so only TextView calls such as setText apply to it.
   */
  @NonNull
  public final TextView imageView;

  @NonNull
  public final TextView name;

  private ItemChartDataBinding(@NonNull ConstraintLayout rootView, @NonNull TextView imageView,
      @NonNull TextView name) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChartDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChartDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done separately by addView, so passing true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_chart_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChartDataBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imageView;
      TextView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The root cast runs last, after both lookups have succeeded.
      return new ItemChartDataBinding((ConstraintLayout) rootView, imageView, name);
    }
    // If imageView is absent, name is never looked up, and the message names imageView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
