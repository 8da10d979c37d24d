/*
 * Binds the list_layout tree: a ConstraintLayout root holding a RecyclerView, a ProgressBar, a
 * Guideline, an ImageView, two TextViews, a LinearLayout and an inner ConstraintLayout. Callers
 * reach these through inflate, which inflates and then calls bind, or through bind on an existing
 * view. bind resolves all eight by id in field order and throws on the first one missing, so every
 * field of a built binding is set.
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

public final class ListLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout clNotFount;

  @NonNull
  public final ConstraintLayout emptyData;

  @NonNull
  public final TextView emptyText;

  /**
   * A ConstraintLayout Guideline is itself a View, so it is resolved and null-checked like the
   * others.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView noVisitImage;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvSearchEmpty;

  /**
   * Reached only from bind, after all eight lookups have succeeded.
   */
  private ListLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout clNotFount,
      @NonNull ConstraintLayout emptyData, @NonNull TextView emptyText, @NonNull Guideline guideline,
      @NonNull ImageView noVisitImage, @NonNull ProgressBar progress,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvSearchEmpty) {
    this.rootView = rootView;
    this.clNotFount = clNotFount;
    this.emptyData = emptyData;
    this.emptyText = emptyText;
    this.guideline = guideline;
    this.noVisitImage = noVisitImage;
    this.progress = progress;
    this.recyclerView = recyclerView;
    this.tvSearchEmpty = tvSearchEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's XML layout parameters are ignored and the view is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, so root keeps pointing at the layout's own
    // top view when it is handed to bind.
    View root = inflater.inflate(R.layout.list_layout, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each break leaves id at the view that was not found; falling through means all eight views
    // were found.
    missingId: {
      // Lookups use the resource ids as declared in the layout, so cl_not_fount and
      // tv_search_empty keep their underscored form here while the fields are camel case.
      id = R.id.cl_not_fount;
      LinearLayout clNotFount = ViewBindings.findChildViewById(rootView, id);
      if (clNotFount == null) {
        break missingId;
      }

      id = R.id.emptyData;
      ConstraintLayout emptyData = ViewBindings.findChildViewById(rootView, id);
      if (emptyData == null) {
        break missingId;
      }

      id = R.id.emptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.noVisitImage;
      ImageView noVisitImage = ViewBindings.findChildViewById(rootView, id);
      if (noVisitImage == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_search_empty;
      TextView tvSearchEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchEmpty == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ListLayoutBinding((ConstraintLayout) rootView, clNotFount, emptyData, emptyText,
          guideline, noVisitImage, progress, recyclerView, tvSearchEmpty);
    }
    // Example: if emptyText is missing, cl_not_fount and emptyData were found, id is
    // R.id.emptyText, and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
