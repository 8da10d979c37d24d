/*
 * Binds the dialog_choose_plan layout, a LinearLayoutCompat root with two ConstraintLayout rows
 * and two ImageViews. Inflating and binding follow one path: inflate builds the tree, bind finds
 * the four children and builds the instance, or throws for the first one missing.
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

public final class DialogChoosePlanBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Uses the same id constants as the category dialog; R.id values are shared across the app, so
   * the lookup only works within the tree passed to bind.
   */
  @NonNull
  public final ImageView imageCategory;

  @NonNull
  public final ImageView imageSales;

  @NonNull
  public final ConstraintLayout sortByCategory;

  @NonNull
  public final ConstraintLayout sortBySales;

  private DialogChoosePlanBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView imageCategory, @NonNull ImageView imageSales,
      @NonNull ConstraintLayout sortByCategory, @NonNull ConstraintLayout sortBySales) {
    this.rootView = rootView;
    this.imageCategory = imageCategory;
    this.imageSales = imageSales;
    this.sortByCategory = sortByCategory;
    this.sortBySales = sortBySales;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChoosePlanBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChoosePlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout parameters here; attaching, when requested, happens on the
    // next line so bind always gets the inflated root.
    View root = inflater.inflate(R.layout.dialog_choose_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChoosePlanBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Children are checked in alphabetical id order; the first null ends the search.
      id = R.id.imageCategory;
      ImageView imageCategory = ViewBindings.findChildViewById(rootView, id);
      if (imageCategory == null) {
        break missingId;
      }

      id = R.id.imageSales;
      ImageView imageSales = ViewBindings.findChildViewById(rootView, id);
      if (imageSales == null) {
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

      // A root that is not a LinearLayoutCompat throws ClassCastException here, after all four
      // lookups passed.
      return new DialogChoosePlanBinding((LinearLayoutCompat) rootView, imageCategory, imageSales,
          sortByCategory, sortBySales);
    }
    // getResourceName turns the numeric id back into its resource name for the message, e.g. the
    // sortBySales entry when only that row is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
