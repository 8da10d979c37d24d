/*
 * Binds the item_today_dashboard tree: its ConstraintLayout root, two TextViews, two ImageViews
 * and a plain View. inflate creates the tree and hands it to bind, which looks each one up by id
 * and throws on the first missing view. As a result, the constructor only ever receives non-null
 * views.
 */
package uz.salesdoctor.sd_audit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uz.salesdoctor.sd_audit.R;

public final class ItemTodayDashboardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView auditView;

  @NonNull
  public final View bottomView;

  @NonNull
  public final ImageView interview;

  @NonNull
  public final ImageView photoView;

  @NonNull
  public final TextView titleView;

  private ItemTodayDashboardBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView auditView, @NonNull View bottomView, @NonNull ImageView interview,
      @NonNull ImageView photoView, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.auditView = auditView;
    this.bottomView = bottomView;
    this.interview = interview;
    this.photoView = photoView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTodayDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTodayDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attaching happens below when requested, and then
    // the parent must be non-null.
    View root = inflater.inflate(R.layout.item_today_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTodayDashboardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run auditView, bottomView, interview, photoView, titleView in that order; when
    // control breaks out, id still holds the id of the first missing view.
    missingId: {
      id = R.id.auditView;
      TextView auditView = ViewBindings.findChildViewById(rootView, id);
      if (auditView == null) {
        break missingId;
      }

      id = R.id.bottomView;
      // Typed as a plain View, so no widget-specific type is assumed for this entry.
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.interview;
      ImageView interview = ViewBindings.findChildViewById(rootView, id);
      if (interview == null) {
        break missingId;
      }

      id = R.id.photoView;
      ImageView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ItemTodayDashboardBinding((ConstraintLayout) rootView, auditView, bottomView,
          interview, photoView, titleView);
    }
    // Turns the failing id into its resource name; for instance, a missing photoView leaves id at
    // R.id.photoView after the first three lookups have passed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
