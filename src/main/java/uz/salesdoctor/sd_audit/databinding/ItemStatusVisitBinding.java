/*
 * Binds the visit-status item layout, with the ConstraintLayout root doubling as backgroundLayout
 * beside percent and status title text views. bind, reached from both inflate overloads, checks
 * percentView then statusTitle and throws NullPointerException naming whichever is missing first.
 */
package uz.salesdoctor.sd_audit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uz.salesdoctor.sd_audit.R;

public final class ItemStatusVisitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the root, set by cast in bind, so changing its background changes the root's.
   */
  @NonNull
  public final ConstraintLayout backgroundLayout;

  @NonNull
  public final TextView percentView;

  @NonNull
  public final TextView statusTitle;

  private ItemStatusVisitBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout backgroundLayout, @NonNull TextView percentView,
      @NonNull TextView statusTitle) {
    this.rootView = rootView;
    this.backgroundLayout = backgroundLayout;
    this.percentView = percentView;
    this.statusTitle = statusTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStatusVisitBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the attach branch below, which needs a non-null parent,
    // is never taken from here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStatusVisitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_status_visit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStatusVisitBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // A cast rather than a lookup, so it cannot reach the missing-id throw; a wrong root type
      // raises ClassCastException instead.
      ConstraintLayout backgroundLayout = (ConstraintLayout) rootView;

      id = R.id.percentView;
      TextView percentView = ViewBindings.findChildViewById(rootView, id);
      if (percentView == null) {
        break missingId;
      }

      id = R.id.statusTitle;
      TextView statusTitle = ViewBindings.findChildViewById(rootView, id);
      if (statusTitle == null) {
        break missingId;
      }

      // Reached only after both lookups returned non-null, which is what lets every field carry
      // @NonNull.
      return new ItemStatusVisitBinding((ConstraintLayout) rootView, backgroundLayout, percentView,
          statusTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
