/*
 * Binds the dialog_choose_category layout, whose root is a LinearLayoutCompat, to three
 * ConstraintLayout rows and three ImageViews. inflate produces the tree, and bind resolves the six
 * children in alphabetical order, either returning a filled instance or throwing for the first id
 * it cannot find.
 */
package uz.salesdoctor.sd_audit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uz.salesdoctor.sd_audit.R;

public final class DialogChooseCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView imageCategory;

  @NonNull
  public final ImageView imageSales;

  @NonNull
  public final ImageView imageVisits;

  @NonNull
  public final ConstraintLayout sortByCategory;

  @NonNull
  public final ConstraintLayout sortBySales;

  @NonNull
  public final ConstraintLayout sortByVisits;

  private DialogChooseCategoryBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView imageCategory, @NonNull ImageView imageSales, @NonNull ImageView imageVisits,
      @NonNull ConstraintLayout sortByCategory, @NonNull ConstraintLayout sortBySales,
      @NonNull ConstraintLayout sortByVisits) {
    this.rootView = rootView;
    this.imageCategory = imageCategory;
    this.imageSales = imageSales;
    this.imageVisits = imageVisits;
    this.sortByCategory = sortByCategory;
    this.sortBySales = sortBySales;
    this.sortByVisits = sortByVisits;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    // Narrows the View returned by ViewBinding.getRoot to LinearLayoutCompat, which Java allows
    // for an overriding method, so callers need no cast.
    return rootView;
  }

  @NonNull
  public static DialogChooseCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is wanted, so the inflated root, not the parent,
    // reaches bind.
    View root = inflater.inflate(R.layout.dialog_choose_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseCategoryBinding bind(@NonNull View rootView) {
    // Holds the id being searched; after a break it identifies the view that was not found.
    int id;
    missingId: {
      id = R.id.imageCategory;
      // Searches the descendants of rootView only; a non-ViewGroup root makes every lookup return
      // null, so the first one fails.
      ImageView imageCategory = ViewBindings.findChildViewById(rootView, id);
      if (imageCategory == null) {
        break missingId;
      }

      id = R.id.imageSales;
      ImageView imageSales = ViewBindings.findChildViewById(rootView, id);
      if (imageSales == null) {
        break missingId;
      }

      id = R.id.imageVisits;
      ImageView imageVisits = ViewBindings.findChildViewById(rootView, id);
      if (imageVisits == null) {
        break missingId;
      }

      id = R.id.sortByCategory;
      ConstraintLayout sortByCategory = ViewBindings.findChildViewById(rootView, id);
      if (sortByCategory == null) {
        break missingId;
      }

      id = R.id.sortBySales;
      ConstraintLayout sortBySales = ViewBindings.findChildViewById(rootView, id);
      if (sortBySales == null) {
        break missingId;
      }

      id = R.id.sortByVisits;
      ConstraintLayout sortByVisits = ViewBindings.findChildViewById(rootView, id);
      if (sortByVisits == null) {
        break missingId;
      }

      // The root is cast to LinearLayoutCompat here, so a root of another type throws
      // ClassCastException even though all six children were found.
      return new DialogChooseCategoryBinding((LinearLayoutCompat) rootView, imageCategory,
          imageSales, imageVisits, sortByCategory, sortBySales, sortByVisits);
    }
    // With imageSales and sortByVisits both missing, the break happens at imageSales, so only that
    // name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
