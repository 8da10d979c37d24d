/*
 * Wraps the time zone change layout, whose ConstraintLayout root is the only view it references.
 * bind only checks the root for null and casts it, so no child lookup can fail.
 */
package uz.salesdoctor.sd_audit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import uz.salesdoctor.sd_audit.R;

public final class ActivityTimeZoneChangeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityTimeZoneChangeBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTimeZoneChangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTimeZoneChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's root is returned; addView attaches it when asked,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_time_zone_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTimeZoneChangeBinding bind(@NonNull View rootView) {
    // With no child ids to look up, this explicit check is the only null guard.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a ConstraintLayout.
    return new ActivityTimeZoneChangeBinding((ConstraintLayout) rootView);
  }
}
