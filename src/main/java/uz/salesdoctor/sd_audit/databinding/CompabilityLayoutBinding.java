/*
 * Maps the compability_layout tree onto a ProgressBar and the LinearLayout root; inflate passes
 * its root to bind, which requires only the progress id.
 */
package uz.salesdoctor.sd_audit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uz.salesdoctor.sd_audit.R;

public final class CompabilityLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progress;

  /**
   * Holds the same object as rootView, since bind takes it from the root rather than by id lookup.
   */
  @NonNull
  public final LinearLayout topContainer;

  private CompabilityLayoutBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar progress,
      @NonNull LinearLayout topContainer) {
    this.rootView = rootView;
    this.progress = progress;
    this.topContainer = topContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CompabilityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CompabilityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent by hand below, so bind always gets the layout root.
    View root = inflater.inflate(R.layout.compability_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CompabilityLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // No lookup needed: the root itself is topContainer, so a missing id cannot occur for it,
      // though a non-LinearLayout root throws ClassCastException here.
      LinearLayout topContainer = (LinearLayout) rootView;

      return new CompabilityLayoutBinding((LinearLayout) rootView, progress, topContainer);
    }
    // Reached only when progress is absent, so this message always names the progress resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
