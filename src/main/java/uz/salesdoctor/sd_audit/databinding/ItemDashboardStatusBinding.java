/*
 * Maps the item_dashboard_status layout onto sixteen typed fields: four Guideline helpers plus
 * layout, percent and title views for the plan, no-plan, visited and left sections. inflate
 * produces the root view and hands it to bind, which also serves roots inflated elsewhere. bind
 * resolves every child by id in a fixed order before the private constructor runs, so a finished
 * binding never holds a null field. Unlike the client list bindings, no field here is the root
 * itself; every one is a child lookup.
 */
package uz.salesdoctor.sd_audit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uz.salesdoctor.sd_audit.R;

public final class ItemDashboardStatusBinding implements ViewBinding {
  /**
   * Returned by getRoot; unlike the client list bindings, it is not duplicated in any child field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Guidelines are found like any other child, so one missing from the layout stops bind just as a
   * missing TextView would.
   */
  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final ConstraintLayout leftLayout;

  @NonNull
  public final TextView leftPercent;

  @NonNull
  public final TextView leftTitle;

  @NonNull
  public final Guideline noPlanGuideline;

  @NonNull
  public final ConstraintLayout noPlanLayout;

  @NonNull
  public final TextView noPlanPercent;

  @NonNull
  public final TextView noPlanTitle;

  @NonNull
  public final ConstraintLayout planLayout;

  @NonNull
  public final TextView planPercent;

  @NonNull
  public final TextView planTitle;

  @NonNull
  public final Guideline visitedGuideline;

  @NonNull
  public final ConstraintLayout visitedLayout;

  @NonNull
  public final TextView visitedPercent;

  @NonNull
  public final TextView visitedTitle;

  /**
   * Private so bind is the only way in; it stores the references and performs no checks of its
   * own.
   */
  private ItemDashboardStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideLine, @NonNull Guideline leftGuideline,
      @NonNull ConstraintLayout leftLayout, @NonNull TextView leftPercent,
      @NonNull TextView leftTitle, @NonNull Guideline noPlanGuideline,
      @NonNull ConstraintLayout noPlanLayout, @NonNull TextView noPlanPercent,
      @NonNull TextView noPlanTitle, @NonNull ConstraintLayout planLayout,
      @NonNull TextView planPercent, @NonNull TextView planTitle,
      @NonNull Guideline visitedGuideline, @NonNull ConstraintLayout visitedLayout,
      @NonNull TextView visitedPercent, @NonNull TextView visitedTitle) {
    this.rootView = rootView;
    this.guideLine = guideLine;
    this.leftGuideline = leftGuideline;
    this.leftLayout = leftLayout;
    this.leftPercent = leftPercent;
    this.leftTitle = leftTitle;
    this.noPlanGuideline = noPlanGuideline;
    this.noPlanLayout = noPlanLayout;
    this.noPlanPercent = noPlanPercent;
    this.noPlanTitle = noPlanTitle;
    this.planLayout = planLayout;
    this.planPercent = planPercent;
    this.planTitle = planTitle;
    this.visitedGuideline = visitedGuideline;
    this.visitedLayout = visitedLayout;
    this.visitedPercent = visitedPercent;
    this.visitedTitle = visitedTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): no parent is used and the root is returned detached.
   */
  @NonNull
  public static ItemDashboardStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDashboardStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false always goes to the inflater so that it returns the layout root rather than the parent;
    // attaching is handled by the branch below.
    View root = inflater.inflate(R.layout.item_dashboard_status, parent, false);
    // parent is required to be non-null whenever attachToParent is true, because it is used
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDashboardStatusBinding bind(@NonNull View rootView) {
    // Leaves the block with id holding the first view that could not be found.
    int id;
    // Leaving this block early means a lookup failed; because id is reassigned before each lookup,
    // it always holds the id of the failing view at that point.
    missingId: {
      id = R.id.guideLine;
      // Returns null when no child of rootView has this id; a child of another class under this id
      // throws ClassCastException on assignment instead.
      Guideline guideLine = ViewBindings.findChildViewById(rootView, id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.leftGuideline;
      Guideline leftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (leftGuideline == null) {
        break missingId;
      }

      id = R.id.leftLayout;
      ConstraintLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      id = R.id.leftPercent;
      TextView leftPercent = ViewBindings.findChildViewById(rootView, id);
      if (leftPercent == null) {
        break missingId;
      }

      id = R.id.leftTitle;
      TextView leftTitle = ViewBindings.findChildViewById(rootView, id);
      if (leftTitle == null) {
        break missingId;
      }

      // The no-plan views come before the plan views in this order, so if both are absent the
      // error names noPlanGuideline first.
      id = R.id.noPlanGuideline;
      Guideline noPlanGuideline = ViewBindings.findChildViewById(rootView, id);
      if (noPlanGuideline == null) {
        break missingId;
      }

      id = R.id.noPlanLayout;
      ConstraintLayout noPlanLayout = ViewBindings.findChildViewById(rootView, id);
      if (noPlanLayout == null) {
        break missingId;
      }

      id = R.id.noPlanPercent;
      TextView noPlanPercent = ViewBindings.findChildViewById(rootView, id);
      if (noPlanPercent == null) {
        break missingId;
      }

      id = R.id.noPlanTitle;
      TextView noPlanTitle = ViewBindings.findChildViewById(rootView, id);
      if (noPlanTitle == null) {
        break missingId;
      }

      id = R.id.planLayout;
      ConstraintLayout planLayout = ViewBindings.findChildViewById(rootView, id);
      if (planLayout == null) {
        break missingId;
      }

      id = R.id.planPercent;
      TextView planPercent = ViewBindings.findChildViewById(rootView, id);
      if (planPercent == null) {
        break missingId;
      }

      id = R.id.planTitle;
      TextView planTitle = ViewBindings.findChildViewById(rootView, id);
      if (planTitle == null) {
        break missingId;
      }

      id = R.id.visitedGuideline;
      Guideline visitedGuideline = ViewBindings.findChildViewById(rootView, id);
      if (visitedGuideline == null) {
        break missingId;
      }

      id = R.id.visitedLayout;
      ConstraintLayout visitedLayout = ViewBindings.findChildViewById(rootView, id);
      if (visitedLayout == null) {
        break missingId;
      }

      id = R.id.visitedPercent;
      TextView visitedPercent = ViewBindings.findChildViewById(rootView, id);
      if (visitedPercent == null) {
        break missingId;
      }

      id = R.id.visitedTitle;
      TextView visitedTitle = ViewBindings.findChildViewById(rootView, id);
      if (visitedTitle == null) {
        break missingId;
      }

      // Every one of the sixteen lookups succeeded; only here is the root cast to
      // ConstraintLayout, so a root of another type fails now, after all children were found.
      return new ItemDashboardStatusBinding((ConstraintLayout) rootView, guideLine, leftGuideline,
          leftLayout, leftPercent, leftTitle, noPlanGuideline, noPlanLayout, noPlanPercent,
          noPlanTitle, planLayout, planPercent, planTitle, visitedGuideline, visitedLayout,
          visitedPercent, visitedTitle);
    }
    // getResourceName converts the id held at the break into a readable name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException whose message names the missing view, thrown instead of returning a
    // partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
