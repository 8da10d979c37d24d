/*
 * Holds typed references to the day_report_bottom layout's root, its title text and its fold icon,
 * so callers skip repeated id lookups. Both inflate overloads build the view tree and hand it to
 * bind, which checks the children and builds the instance.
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

import uz.salesdoctor.sd_audit.R;

public final class DayReportBottomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: the layout root carries this id, and findChildViewById only searches
   * below the root, so bind casts the root instead of looking it up.
   */
  @NonNull
  public final ConstraintLayout changeCategoryView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ImageView unFoldView;

  private DayReportBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout changeCategoryView, @NonNull TextView titleView,
      @NonNull ImageView unFoldView) {
    this.rootView = rootView;
    this.changeCategoryView = changeCategoryView;
    this.titleView = titleView;
    this.unFoldView = unFoldView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DayReportBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout parameters from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DayReportBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the parent, when given, still supplies layout
    // parameters; attaching is then done by hand only if asked.
    View root = inflater.inflate(R.layout.day_report_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DayReportBottomBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root of another type fails with ClassCastException
    // rather than with the missing-id message.
    ConstraintLayout changeCategoryView = (ConstraintLayout) rootView;

    int id;
    missingId: {
      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.unFoldView;
      ImageView unFoldView = ViewBindings.findChildViewById(rootView, id);
      if (unFoldView == null) {
        break missingId;
      }

      return new DayReportBottomBinding((ConstraintLayout) rootView, changeCategoryView, titleView,
          unFoldView);
    }
    // id still holds the last id tried, so the message names the first absent view; with both
    // children missing it names titleView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
