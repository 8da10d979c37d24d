/*
 * Binds the dialog_filter_order_by_agent layout to five typed fields: a button, a text view, a
 * container, a line view and a RecyclerView. Both inflate overloads call bind. bind checks the
 * five ids in order and either returns a binding holding them or throws a NullPointerException
 * naming the first id that is absent.
 */
package uz.salesdoctor.sd_audit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uz.salesdoctor.sd_audit.R;

public final class DialogFilterOrderByAgentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button approveFilter;

  @NonNull
  public final TextView clearFilter;

  @NonNull
  public final ConstraintLayout filterLayout;

  @NonNull
  public final View lineView;

  /**
   * Stored exactly as found. No adapter or layout manager is set here, and a RecyclerView shows no
   * items until both are supplied.
   */
  @NonNull
  public final RecyclerView recyclerView;

  private DialogFilterOrderByAgentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button approveFilter, @NonNull TextView clearFilter,
      @NonNull ConstraintLayout filterLayout, @NonNull View lineView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.approveFilter = approveFilter;
    this.clearFilter = clearFilter;
    this.filterLayout = filterLayout;
    this.lineView = lineView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFilterOrderByAgentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFilterOrderByAgentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root itself, which is what bind expects;
    // parent only supplies layout params unless attachToParent adds the root by hand.
    View root = inflater.inflate(R.layout.dialog_filter_order_by_agent, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFilterOrderByAgentBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its id can be reported.
    int id;
    // For example, if approveFilter and clearFilter are found but filterLayout is not, id is left
    // as R.id.filterLayout, the message names that id, and lineView and recyclerView are never
    // searched.
    missingId: {
      id = R.id.approveFilter;
      Button approveFilter = ViewBindings.findChildViewById(rootView, id);
      if (approveFilter == null) {
        break missingId;
      }

      id = R.id.clearFilter;
      TextView clearFilter = ViewBindings.findChildViewById(rootView, id);
      if (clearFilter == null) {
        break missingId;
      }

      id = R.id.filterLayout;
      ConstraintLayout filterLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterLayout == null) {
        break missingId;
      }

      id = R.id.lineView;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed; reached only when all five
      // lookups returned views.
      return new DialogFilterOrderByAgentBinding((ConstraintLayout) rootView, approveFilter,
          clearFilter, filterLayout, lineView, recyclerView);
    }
    // The readable resource name of the failed id goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
