/*
 * Binds the fragment_progress layout, a FrameLayout root with one ProgressBar child. The inflate
 * overloads create the tree and pass its root to bind, which checks that the single child exists
 * and wraps both views.
 */
package uz.salesdoctor.sd_audit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uz.salesdoctor.sd_audit.R;

public final class FragmentProgressBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar progressLayout;

  private FragmentProgressBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar progressLayout) {
    this.rootView = rootView;
    this.progressLayout = progressLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout parameters only; attaching happens next so that bind
    // receives the root, not the parent.
    View root = inflater.inflate(R.layout.fragment_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProgressBinding bind(@NonNull View rootView) {
    // With a single required view, bind throws directly instead of using a labeled block.
    // findChildViewById looks below the root, never at the root itself.
    int id = R.id.progressLayout;
    ProgressBar progressLayout = ViewBindings.findChildViewById(rootView, id);
    if (progressLayout == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // The cast fails with ClassCastException when the root is not a FrameLayout.
    return new FragmentProgressBinding((FrameLayout) rootView, progressLayout);
  }
}
