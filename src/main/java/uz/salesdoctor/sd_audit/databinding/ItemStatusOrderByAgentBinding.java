/*
 * Binds the order-status-by-agent item layout, a ConstraintLayout root that is also exposed as
 * backgroundLayout, with percent and status title text views. Both inflate overloads go through
 * bind, which resolves the two children in order and throws NullPointerException naming the first
 * one missing.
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

public final class ItemStatusOrderByAgentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The root itself, not a child; bind fills it by casting rootView, so it and getRoot() return
   * one object.
   */
  @NonNull
  public final ConstraintLayout backgroundLayout;

  @NonNull
  public final TextView percentView;

  @NonNull
  public final TextView statusTitle;

  private ItemStatusOrderByAgentBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemStatusOrderByAgentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStatusOrderByAgentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false and the view added by hand, so parent is used for layout params
    // either way and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_status_order_by_agent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStatusOrderByAgentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Taken before any lookup; a root that is not a ConstraintLayout throws ClassCastException,
      // not the missing-view error.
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

      return new ItemStatusOrderByAgentBinding((ConstraintLayout) rootView, backgroundLayout,
          percentView, statusTitle);
    }
    // If percentView is absent, statusTitle is never looked up and the message names percentView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
