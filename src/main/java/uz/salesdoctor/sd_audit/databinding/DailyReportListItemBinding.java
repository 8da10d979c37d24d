/*
 * Gives typed access to one row of the daily_report_list_item layout: a category label, three
 * value text views, a LinearLayout container and a bottomView typed only as View. Rows come either
 * from inflate or from bind on a row view that is already inflated. bind resolves the six children
 * in declaration order and throws a NullPointerException naming the first absent id. When all six
 * are found, it wraps them, with the root cast to ConstraintLayout.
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

public final class DailyReportListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as View, so bind requires only that some view carries this id, whatever its class.
   */
  @NonNull
  public final View bottomView;

  @NonNull
  public final TextView categoryTv;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView countTv;

  @NonNull
  public final TextView summaTv;

  @NonNull
  public final TextView volumeTv;

  private DailyReportListItemBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomView,
      @NonNull TextView categoryTv, @NonNull LinearLayout container, @NonNull TextView countTv,
      @NonNull TextView summaTv, @NonNull TextView volumeTv) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.categoryTv = categoryTv;
    this.container = container;
    this.countTv = countTv;
    this.summaTv = summaTv;
    this.volumeTv = volumeTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DailyReportListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater drops the root's XML layout params; the three-argument
    // form keeps them by passing the parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DailyReportListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build the root's layout params
    // from the parent without adding it; addView below runs only when attachToParent is true.
    View root = inflater.inflate(R.layout.daily_report_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DailyReportListItemBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.bottomView;
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.categoryTv;
      TextView categoryTv = ViewBindings.findChildViewById(rootView, id);
      if (categoryTv == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.countTv;
      TextView countTv = ViewBindings.findChildViewById(rootView, id);
      if (countTv == null) {
        break missingId;
      }

      id = R.id.summaTv;
      TextView summaTv = ViewBindings.findChildViewById(rootView, id);
      if (summaTv == null) {
        break missingId;
      }

      id = R.id.volumeTv;
      TextView volumeTv = ViewBindings.findChildViewById(rootView, id);
      if (volumeTv == null) {
        break missingId;
      }

      return new DailyReportListItemBinding((ConstraintLayout) rootView, bottomView, categoryTv,
          container, countTv, summaTv, volumeTv);
    }
    // Reached only through a break, with id still holding the lookup that returned null; for
    // example, if countTv and summaTv are both absent, id is R.id.countTv here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
