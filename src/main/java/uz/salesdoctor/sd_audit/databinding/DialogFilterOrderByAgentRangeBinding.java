/*
 * Binds the dialog_filter_order_by_agent_range layout to fifteen typed fields: option containers,
 * start and end text views with their titles, a guideline and a line view. Both inflate overloads
 * funnel into bind. bind looks the ids up in a fixed order, returns a binding only when all are
 * present, and otherwise throws a NullPointerException naming the first absent id. The fields are
 * final, so a binding stays tied to one inflated tree.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uz.salesdoctor.sd_audit.R;

/**
 * Implements ViewBinding, so generic code can take this class and use getRoot without knowing the
 * fields.
 */
public final class DialogFilterOrderByAgentRangeBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; typed ConstraintLayout because bind casts the inflated root to
   * that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView clearFilter;

  @NonNull
  public final ConstraintLayout customFilterView;

  @NonNull
  public final TextView endTimeTitle;

  @NonNull
  public final ConstraintLayout endTimeView;

  @NonNull
  public final TextView entTime;

  @NonNull
  public final ConstraintLayout filterLayout;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ConstraintLayout lastMonthView;

  @NonNull
  public final View lineView;

  /**
   * startTime and entTime are plain TextViews. The binding only holds them and does no parsing or
   * formatting of their text.
   */
  @NonNull
  public final TextView startTime;

  @NonNull
  public final TextView startTimeTitle;

  @NonNull
  public final ConstraintLayout startTimeView;

  /**
   * thisDayView is the only LinearLayout among the option views, while lastMonthView, thisMonth,
   * yesterdayView and customFilterView are ConstraintLayouts. Code that handles them together must
   * go through ViewGroup or View.
   */
  @NonNull
  public final LinearLayout thisDayView;

  @NonNull
  public final ConstraintLayout thisMonth;

  @NonNull
  public final ConstraintLayout yesterdayView;

  /**
   * Private, so instances come only from bind, after every view has passed its null check.
   */
  private DialogFilterOrderByAgentRangeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView clearFilter, @NonNull ConstraintLayout customFilterView,
      @NonNull TextView endTimeTitle, @NonNull ConstraintLayout endTimeView,
      @NonNull TextView entTime, @NonNull ConstraintLayout filterLayout,
      @NonNull Guideline guideline, @NonNull ConstraintLayout lastMonthView,
      @NonNull View lineView, @NonNull TextView startTime, @NonNull TextView startTimeTitle,
      @NonNull ConstraintLayout startTimeView, @NonNull LinearLayout thisDayView,
      @NonNull ConstraintLayout thisMonth, @NonNull ConstraintLayout yesterdayView) {
    this.rootView = rootView;
    this.clearFilter = clearFilter;
    this.customFilterView = customFilterView;
    this.endTimeTitle = endTimeTitle;
    this.endTimeView = endTimeView;
    this.entTime = entTime;
    this.filterLayout = filterLayout;
    this.guideline = guideline;
    this.lastMonthView = lastMonthView;
    this.lineView = lineView;
    this.startTime = startTime;
    this.startTimeTitle = startTimeTitle;
    this.startTimeView = startTimeView;
    this.thisDayView = thisDayView;
    this.thisMonth = thisMonth;
    this.yesterdayView = yesterdayView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root object that bind was given.
    return rootView;
  }

  @NonNull
  public static DialogFilterOrderByAgentRangeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the caller must place getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFilterOrderByAgentRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the layout's own root rather than parent, so bind sees the
    // right tree. parent, when present, only contributes layout params unless attachToParent adds
    // the root below.
    View root = inflater.inflate(R.layout.dialog_filter_order_by_agent_range, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFilterOrderByAgentRangeBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its id can be reported.
    int id;
    // Lookups follow field order, and id keeps the failing one. For example, if clearFilter,
    // customFilterView and endTimeTitle resolve but endTimeView does not, id is R.id.endTimeView
    // and entTime onward is never searched.
    missingId: {
      id = R.id.clearFilter;
      // A view with this id but of another class fails the generic cast with ClassCastException
      // before the null check runs.
      TextView clearFilter = ViewBindings.findChildViewById(rootView, id);
      if (clearFilter == null) {
        break missingId;
      }

      id = R.id.customFilterView;
      ConstraintLayout customFilterView = ViewBindings.findChildViewById(rootView, id);
      if (customFilterView == null) {
        break missingId;
      }

      id = R.id.endTimeTitle;
      TextView endTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (endTimeTitle == null) {
        break missingId;
      }

      id = R.id.endTimeView;
      ConstraintLayout endTimeView = ViewBindings.findChildViewById(rootView, id);
      if (endTimeView == null) {
        break missingId;
      }

      id = R.id.entTime;
      TextView entTime = ViewBindings.findChildViewById(rootView, id);
      if (entTime == null) {
        break missingId;
      }

      id = R.id.filterLayout;
      ConstraintLayout filterLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterLayout == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.lastMonthView;
      ConstraintLayout lastMonthView = ViewBindings.findChildViewById(rootView, id);
      if (lastMonthView == null) {
        break missingId;
      }

      id = R.id.lineView;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.startTime;
      TextView startTime = ViewBindings.findChildViewById(rootView, id);
      if (startTime == null) {
        break missingId;
      }

      id = R.id.startTimeTitle;
      TextView startTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (startTimeTitle == null) {
        break missingId;
      }

      id = R.id.startTimeView;
      ConstraintLayout startTimeView = ViewBindings.findChildViewById(rootView, id);
      if (startTimeView == null) {
        break missingId;
      }

      id = R.id.thisDayView;
      LinearLayout thisDayView = ViewBindings.findChildViewById(rootView, id);
      if (thisDayView == null) {
        break missingId;
      }

      id = R.id.thisMonth;
      ConstraintLayout thisMonth = ViewBindings.findChildViewById(rootView, id);
      if (thisMonth == null) {
        break missingId;
      }

      id = R.id.yesterdayView;
      ConstraintLayout yesterdayView = ViewBindings.findChildViewById(rootView, id);
      if (yesterdayView == null) {
        break missingId;
      }

      // Runs only after all fifteen lookups succeed. The root must be a ConstraintLayout or this
      // cast throws ClassCastException.
      return new DialogFilterOrderByAgentRangeBinding((ConstraintLayout) rootView, clearFilter,
          customFilterView, endTimeTitle, endTimeView, entTime, filterLayout, guideline,
          lastMonthView, lineView, startTime, startTimeTitle, startTimeView, thisDayView,
          thisMonth, yesterdayView);
    }
    // getResourceName makes the message name the view by its resource name rather than its numeric
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
