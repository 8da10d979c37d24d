/*
 * Gives typed access to the dialog_client_balance_details layout: header, title row, list,
 * progress bar, empty-state view and a data container. inflate builds the tree and passes it to
 * bind, which searches each child in alphabetical id order and stops at the first one missing. The
 * root serves twice, as rootView and as rootLayout, so both fields refer to one object. An
 * instance exists only when every child was found.
 */
package uz.salesdoctor.sd_audit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uz.salesdoctor.sd_audit.R;

public final class DialogClientBalanceDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout dataView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView headerImageView;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ConstraintLayout noDataView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Same object as rootView; the root carries the rootLayout id, and since findChildViewById never
   * checks the root itself, bind casts instead of searching.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout titleLayout;

  private DialogClientBalanceDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout dataView, @NonNull Guideline guideline,
      @NonNull ImageView headerImageView, @NonNull ConstraintLayout headerLayout,
      @NonNull ConstraintLayout noDataView, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull ConstraintLayout rootLayout,
      @NonNull TextView title, @NonNull LinearLayout titleLayout) {
    this.rootView = rootView;
    this.dataView = dataView;
    this.guideline = guideline;
    this.headerImageView = headerImageView;
    this.headerLayout = headerLayout;
    this.noDataView = noDataView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.rootLayout = rootLayout;
    this.title = title;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogClientBalanceDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root keeps only its own layout attributes and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogClientBalanceDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the parent can still provide layout parameters; adding to the parent
    // is a separate step below.
    View root = inflater.inflate(R.layout.dialog_client_balance_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogClientBalanceDetailsBinding bind(@NonNull View rootView) {
    // Kept outside the block so the thrower can read which id failed.
    int id;
    missingId: {
      id = R.id.dataView;
      // A view found under this id but of another class throws ClassCastException at this
      // assignment, since the generic lookup's result is cast to the variable's type.
      ConstraintLayout dataView = ViewBindings.findChildViewById(rootView, id);
      if (dataView == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.headerImageView;
      ImageView headerImageView = ViewBindings.findChildViewById(rootView, id);
      if (headerImageView == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.noDataView;
      ConstraintLayout noDataView = ViewBindings.findChildViewById(rootView, id);
      if (noDataView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Placed between the recyclerView and title lookups in name order; a root that is not a
      // ConstraintLayout fails here only after the first seven children were found.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      // Checked after the root cast, so a missing title is reported only when the root is a
      // ConstraintLayout.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // The rootView cast repeats the earlier one and cannot fail once rootLayout was assigned.
      return new DialogClientBalanceDetailsBinding((ConstraintLayout) rootView, dataView, guideline,
          headerImageView, headerLayout, noDataView, progressBar, recyclerView, rootLayout, title,
          titleLayout);
    }
    // If headerLayout and titleLayout are both absent, searching stops at headerLayout, which is
    // the only name reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
