/*
 * Binds the fragment_progress_layout layout: a ConstraintLayout root with a cancel button. The
 * inflate overloads build the tree and defer to bind, which looks up the button. progressBarParent
 * is not a separate child but the root itself, so it and rootView hold the same object.
 */
package uz.salesdoctor.sd_audit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uz.salesdoctor.sd_audit.R;

public final class FragmentProgressLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button cancelSyncFull;

  @NonNull
  public final ConstraintLayout progressBarParent;

  private FragmentProgressLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button cancelSyncFull, @NonNull ConstraintLayout progressBarParent) {
    this.rootView = rootView;
    this.cancelSyncFull = cancelSyncFull;
    this.progressBarParent = progressBarParent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProgressLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProgressLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is attached separately so that bind gets the inflated root; a non-null parent is
    // required when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_progress_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProgressLayoutBinding bind(@NonNull View rootView) {
    // The button is the only view found by lookup, so a missing cancel_sync_full is the only case
    // reported by name.
    int id = R.id.cancel_sync_full;
    Button cancelSyncFull = ViewBindings.findChildViewById(rootView, id);
    if (cancelSyncFull == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // findChildViewById never matches the root, so the root's own id is bound by casting instead.
    // A root that is not a ConstraintLayout throws ClassCastException here.
    ConstraintLayout progressBarParent = (ConstraintLayout) rootView;

    return new FragmentProgressLayoutBinding((ConstraintLayout) rootView, cancelSyncFull,
        progressBarParent);
  }
}
