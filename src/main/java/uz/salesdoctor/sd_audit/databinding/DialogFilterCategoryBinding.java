/*
 * Binds the dialog_filter_category layout to its two buttons, title, list, empty-state text,
 * guideline, divider and bottom container. inflate builds the tree, and bind resolves all eight
 * children before the constructor runs, so every field of a returned instance is set. Any missing
 * child stops binding with a NullPointerException naming that id.
 */
package uz.salesdoctor.sd_audit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uz.salesdoctor.sd_audit.R;

public final class DialogFilterCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final AppCompatButton buttonFilter;

  @NonNull
  public final AppCompatButton buttonShowAll;

  @NonNull
  public final TextView filterTitle;

  @NonNull
  public final Guideline guideline;

  /**
   * A TextView here, unlike the ConstraintLayout of the same name in other dialogs; the type
   * follows this layout, since the id alone does not fix a view's class.
   */
  @NonNull
  public final TextView noDataView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View topLine;

  private DialogFilterCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomLayout, @NonNull AppCompatButton buttonFilter,
      @NonNull AppCompatButton buttonShowAll, @NonNull TextView filterTitle,
      @NonNull Guideline guideline, @NonNull TextView noDataView,
      @NonNull RecyclerView recyclerView, @NonNull View topLine) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.buttonFilter = buttonFilter;
    this.buttonShowAll = buttonShowAll;
    this.filterTitle = filterTitle;
    this.guideline = guideline;
    this.noDataView = noDataView;
    this.recyclerView = recyclerView;
    this.topLine = topLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFilterCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for callers with no container: no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFilterCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned root is the inflated view and bind can treat it as
    // this layout's root.
    View root = inflater.inflate(R.layout.dialog_filter_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFilterCategoryBinding bind(@NonNull View rootView) {
    // Reused for every lookup so that, after a break, it holds the failed id.
    int id;
    missingId: {
      id = R.id.bottomLayout;
      // Lookups run in field-name order and stop at the first null.
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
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

      // The resource id filter_title becomes the camelCase field filterTitle; top_line below maps
      // to topLine the same way.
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

      id = R.id.noDataView;
      // Assigning to a TextView casts the generic lookup result, so a view of another class under
      // noDataView throws ClassCastException here.
      TextView noDataView = ViewBindings.findChildViewById(rootView, id);
      if (noDataView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.top_line;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      // Cast of the root to ConstraintLayout; another root type fails here after all eight
      // children were found.
      return new DialogFilterCategoryBinding((ConstraintLayout) rootView, bottomLayout, buttonFilter,
          buttonShowAll, filterTitle, guideline, noDataView, recyclerView, topLine);
    }
    // Example: with buttonShowAll and top_line both missing, the message names buttonShowAll, the
    // first in search order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
