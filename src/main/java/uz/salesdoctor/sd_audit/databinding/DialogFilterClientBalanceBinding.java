/*
 * Binds the dialog_filter_client_balance layout to typed fields, so callers reach its radio
 * buttons, edit texts, buttons, titles and layouts without their own lookups. Both inflate
 * overloads end in bind. bind looks up all seventeen required views by id, in a fixed order, and
 * builds the object only when every one is found. Otherwise it throws, naming the first id that
 * was not found. The fields are final and set once, so a binding keeps pointing at the same view
 * tree for its whole life.
 */
package uz.salesdoctor.sd_audit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uz.salesdoctor.sd_audit.R;

/**
 * Implementing ViewBinding lets generic code accept this class and call getRoot to get the view to
 * display.
 */
public final class DialogFilterClientBalanceBinding implements ViewBinding {
  /**
   * Kept private and handed out only through getRoot. It is typed ConstraintLayout because bind
   * casts the inflated root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * allBtn, creditorBtn and debtorBtn are stored next to radioGroup as separate fields. bind only
   * checks that each id exists and does not check that the buttons sit inside the group.
   */
  @NonNull
  public final RadioButton allBtn;

  @NonNull
  public final AppCompatEditText allCategory;

  @NonNull
  public final AppCompatEditText allTerritory;

  @NonNull
  public final TextView balanceTitle;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final AppCompatTextView bottomSheetCategoryTitle;

  @NonNull
  public final AppCompatTextView bottomSheetTerritoryTitle;

  @NonNull
  public final AppCompatButton buttonFilter;

  @NonNull
  public final AppCompatButton buttonShowAll;

  @NonNull
  public final RadioButton creditorBtn;

  @NonNull
  public final RadioButton debtorBtn;

  @NonNull
  public final RelativeLayout filterCategoryLayout;

  @NonNull
  public final RelativeLayout filterTerritoryLayout;

  @NonNull
  public final TextView filterTitle;

  /**
   * A Guideline is still one of the required ids, so removing it from the layout makes bind throw
   * even though nothing here reads it.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final View topLine;

  /**
   * Private, so bind is the only way to build an instance, and every field has passed its null
   * check by the time it is stored.
   */
  private DialogFilterClientBalanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton allBtn, @NonNull AppCompatEditText allCategory,
      @NonNull AppCompatEditText allTerritory, @NonNull TextView balanceTitle,
      @NonNull ConstraintLayout bottomLayout, @NonNull AppCompatTextView bottomSheetCategoryTitle,
      @NonNull AppCompatTextView bottomSheetTerritoryTitle, @NonNull AppCompatButton buttonFilter,
      @NonNull AppCompatButton buttonShowAll, @NonNull RadioButton creditorBtn,
      @NonNull RadioButton debtorBtn, @NonNull RelativeLayout filterCategoryLayout,
      @NonNull RelativeLayout filterTerritoryLayout, @NonNull TextView filterTitle,
      @NonNull Guideline guideline, @NonNull RadioGroup radioGroup, @NonNull View topLine) {
    this.rootView = rootView;
    this.allBtn = allBtn;
    this.allCategory = allCategory;
    this.allTerritory = allTerritory;
    this.balanceTitle = balanceTitle;
    this.bottomLayout = bottomLayout;
    this.bottomSheetCategoryTitle = bottomSheetCategoryTitle;
    this.bottomSheetTerritoryTitle = bottomSheetTerritoryTitle;
    this.buttonFilter = buttonFilter;
    this.buttonShowAll = buttonShowAll;
    this.creditorBtn = creditorBtn;
    this.debtorBtn = debtorBtn;
    this.filterCategoryLayout = filterCategoryLayout;
    this.filterTerritoryLayout = filterTerritoryLayout;
    this.filterTitle = filterTitle;
    this.guideline = guideline;
    this.radioGroup = radioGroup;
    this.topLine = topLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view object bind received; no new view is created.
    return rootView;
  }

  @NonNull
  public static DialogFilterClientBalanceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the caller must place getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFilterClientBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed so that LayoutInflater returns the layout's own root, not the parent;
    // parent is still used to build the root's layout params. Attaching, when asked for, is done
    // by hand below.
    View root = inflater.inflate(R.layout.dialog_filter_client_balance, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths run the same id checks, so a missing view fails the same way whichever
    // overload is used.
    return bind(root);
  }

  @NonNull
  public static DialogFilterClientBalanceBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its id can be reported.
    int id;
    // id is reassigned before each lookup, so after a break it still holds the id that failed. For
    // example, if all_btn and all_category resolve but all_territory does not, id equals
    // R.id.all_territory and the fourteen later views are never searched.
    missingId: {
      id = R.id.all_btn;
      // findChildViewById returns null when no view under rootView has the id. The generic result
      // is checked against the declared type on assignment, so a view of another class with this
      // id throws ClassCastException instead of reaching the null check.
      RadioButton allBtn = ViewBindings.findChildViewById(rootView, id);
      if (allBtn == null) {
        break missingId;
      }

      id = R.id.all_category;
      AppCompatEditText allCategory = ViewBindings.findChildViewById(rootView, id);
      if (allCategory == null) {
        break missingId;
      }

      id = R.id.all_territory;
      AppCompatEditText allTerritory = ViewBindings.findChildViewById(rootView, id);
      if (allTerritory == null) {
        break missingId;
      }

      id = R.id.balance_title;
      TextView balanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (balanceTitle == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_category_title;
      AppCompatTextView bottomSheetCategoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetCategoryTitle == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_territory_title;
      AppCompatTextView bottomSheetTerritoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetTerritoryTitle == null) {
        break missingId;
      }

      id = R.id.buttonFilter;
      AppCompatButton buttonFilter = ViewBindings.findChildViewById(rootView, id);
      if (buttonFilter == null) {
        break missingId;
      }

      id = R.id.buttonShowAll;
      AppCompatButton buttonShowAll = ViewBindings.findChildViewById(rootView, id);
      if (buttonShowAll == null) {
        break missingId;
      }

      id = R.id.creditor_btn;
      RadioButton creditorBtn = ViewBindings.findChildViewById(rootView, id);
      if (creditorBtn == null) {
        break missingId;
      }

      id = R.id.debtor_btn;
      RadioButton debtorBtn = ViewBindings.findChildViewById(rootView, id);
      if (debtorBtn == null) {
        break missingId;
      }

      id = R.id.filter_category_layout;
      RelativeLayout filterCategoryLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterCategoryLayout == null) {
        break missingId;
      }

      id = R.id.filter_territory_layout;
      RelativeLayout filterTerritoryLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterTerritoryLayout == null) {
        break missingId;
      }

      id = R.id.filter_title;
      TextView filterTitle = ViewBindings.findChildViewById(rootView, id);
      if (filterTitle == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.top_line;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups succeed. The cast needs the layout's root to be a
      // ConstraintLayout; any other root type throws ClassCastException rather than the
      // missing-view message.
      return new DialogFilterClientBalanceBinding((ConstraintLayout) rootView, allBtn, allCategory,
          allTerritory, balanceTitle, bottomLayout, bottomSheetCategoryTitle,
          bottomSheetTerritoryTitle, buttonFilter, buttonShowAll, creditorBtn, debtorBtn,
          filterCategoryLayout, filterTerritoryLayout, filterTitle, guideline, radioGroup, topLine);
    }
    // getResourceName turns the numeric id into its readable resource name, so the message names
    // the view (ending in id/all_btn, for instance) instead of an opaque number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, so code that catches by exception type
    // must expect that class.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
