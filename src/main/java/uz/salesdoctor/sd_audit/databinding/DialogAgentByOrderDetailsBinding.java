/*
 * Holds typed references to the ten child views of the dialog_agent_by_order_details layout, among
 * them a RecyclerView, a ProgressBar and a noDataView container. inflate creates the tree and
 * passes it to bind, which looks up every child in alphabetical id order inside a labeled block.
 * The private constructor is only reached when all ten lookups succeeded. Every field is final and
 * set once, so an instance always points at one fixed tree.
 */
package uz.salesdoctor.sd_audit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public final class DialogAgentByOrderDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView closeView;

  @NonNull
  public final TextView dayVisit;

  @NonNull
  public final ConstraintLayout filterLayout;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final View lineView;

  @NonNull
  public final ConstraintLayout noDataView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView title;

  private DialogAgentByOrderDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView closeView, @NonNull TextView dayVisit,
      @NonNull ConstraintLayout filterLayout, @NonNull Guideline guideline,
      @NonNull ImageView imageView, @NonNull View lineView,
      @NonNull ConstraintLayout noDataView, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull TextView title) {
    this.rootView = rootView;
    this.closeView = closeView;
    this.dayVisit = dayVisit;
    this.filterLayout = filterLayout;
    this.guideline = guideline;
    this.imageView = imageView;
    this.lineView = lineView;
    this.noDataView = noDataView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAgentByOrderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for callers with no container; the result is neither attached nor given
    // parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAgentByOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only used here to create fitting layout parameters; attachToRoot stays false
    // so bind always receives the inflated root itself, not the parent.
    View root = inflater.inflate(R.layout.dialog_agent_by_order_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAgentByOrderDetailsBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the code after it can still read which id was being
    // searched when a break happened.
    int id;
    missingId: {
      id = R.id.closeView;
      // findChildViewById is generic, so the type is checked by a cast at this assignment; a view
      // of another class under this id throws ClassCastException instead of the missing-id error.
      TextView closeView = ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        // Leaves the whole block at once, so no later id is searched after the first failure.
        break missingId;
      }

      id = R.id.dayVisit;
      TextView dayVisit = ViewBindings.findChildViewById(rootView, id);
      if (dayVisit == null) {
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

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.lineView;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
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

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all ten children were found; a root
      // of another type fails at this point.
      return new DialogAgentByOrderDetailsBinding((ConstraintLayout) rootView, closeView, dayVisit,
          filterLayout, guideline, imageView, lineView, noDataView, progressBar, recyclerView,
          title);
    }
    // Example: if lineView and title are both absent, searching stops at lineView, and its
    // resource name, not title's, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
