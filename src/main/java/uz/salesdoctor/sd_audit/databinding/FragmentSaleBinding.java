/*
 * Binds the fragment_sale layout: a ConstraintLayout root holding agent, plan and visit texts, two
 * GPS texts, a title row, a RecyclerView, a progress bar, a guideline and an empty-state group
 * with its own image and text. The inflate overloads build the tree and pass the root to bind.
 * bind resolves all twelve children by id in a fixed order and either builds the binding or throws
 * naming the first id not found. After that the object only holds references, and getRoot returns
 * the root.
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

public final class FragmentSaleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView agentTv;

  @NonNull
  public final ConstraintLayout emptyData;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView noVisitImage;

  @NonNull
  public final TextView planTv;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final TextView visitsTv;

  @NonNull
  public final TextView withGps;

  @NonNull
  public final TextView withOutGps;

  /**
   * Private, so every instance comes from bind, with each of the twelve children already confirmed
   * non-null.
   */
  private FragmentSaleBinding(@NonNull ConstraintLayout rootView, @NonNull TextView agentTv,
      @NonNull ConstraintLayout emptyData, @NonNull TextView emptyText,
      @NonNull Guideline guideline, @NonNull ImageView noVisitImage, @NonNull TextView planTv,
      @NonNull ProgressBar progress, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout titleLayout, @NonNull TextView visitsTv, @NonNull TextView withGps,
      @NonNull TextView withOutGps) {
    this.rootView = rootView;
    this.agentTv = agentTv;
    this.emptyData = emptyData;
    this.emptyText = emptyText;
    this.guideline = guideline;
    this.noVisitImage = noVisitImage;
    this.planTv = planTv;
    this.progress = progress;
    this.recyclerView = recyclerView;
    this.titleLayout = titleLayout;
    this.visitsTv = visitsTv;
    this.withGps = withGps;
    this.withOutGps = withOutGps;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSaleBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the layout parameters declared on the root element are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to generate layout parameters for the root. Attaching with the
    // inflater would return the parent, so the root is added by hand and bind still receives it.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_sale, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSaleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Each of the twelve lookups breaks out of this block on failure, so id always names the first
    // absent view. With emptyText and withGps both absent, emptyText is reported.
    missingId: {
      id = R.id.agentTv;
      // A root that is not a ViewGroup makes findChildViewById return null, so such a root already
      // fails on agentTv.
      TextView agentTv = ViewBindings.findChildViewById(rootView, id);
      if (agentTv == null) {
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
      // A Guideline is a View in the tree, so it is found and checked like the other children even
      // though it is not visible.
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.noVisitImage;
      ImageView noVisitImage = ViewBindings.findChildViewById(rootView, id);
      if (noVisitImage == null) {
        break missingId;
      }

      id = R.id.planTv;
      TextView planTv = ViewBindings.findChildViewById(rootView, id);
      if (planTv == null) {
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

      id = R.id.titleLayout;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.visitsTv;
      TextView visitsTv = ViewBindings.findChildViewById(rootView, id);
      if (visitsTv == null) {
        break missingId;
      }

      id = R.id.withGps;
      TextView withGps = ViewBindings.findChildViewById(rootView, id);
      if (withGps == null) {
        break missingId;
      }

      id = R.id.withOutGps;
      TextView withOutGps = ViewBindings.findChildViewById(rootView, id);
      if (withOutGps == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException for a root of another type, after
      // all lookups have passed.
      return new FragmentSaleBinding((ConstraintLayout) rootView, agentTv, emptyData, emptyText,
          guideline, noVisitImage, planTv, progress, recyclerView, titleLayout, visitsTv, withGps,
          withOutGps);
    }
    // Reached only by a break. The numeric id is turned into its package:type/name resource name
    // so the exception shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
