/*
 * Binds the audit_tab_layout views to typed fields: a TabLayout, a ViewPager, a ConstraintLayout,
 * two CardViews, an ImageView, a RecyclerView, a MaterialSearchView, a Guideline and a Toolbar,
 * all below a LinearLayout root. Callers either use an inflate overload, which hands the new root
 * to bind, or call bind on a root they already have. bind resolves the ten children by id one
 * after another and constructs the binding only when every lookup succeeds. The first miss ends
 * the search and becomes a NullPointerException naming that resource.
 */
package uz.salesdoctor.sd_audit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import uz.salesdoctor.sd_audit.R;
import uz.salesdoctor.sd_audit.deprecated_lib.materialsearchview.MaterialSearchView;

public final class AuditTabLayoutBinding implements ViewBinding {
  /**
   * Root returned by getRoot; it is typed as LinearLayout because bind casts the given root to
   * that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout auditTab;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final ImageView checkImageView;

  @NonNull
  public final CardView doneCard;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialSearchView searchView;

  @NonNull
  public final CardView sortByCard;

  /**
   * A Guideline is a view too, so it is found and checked for null like any other child.
   */
  @NonNull
  public final Guideline syncGuideline;

  @NonNull
  public final Toolbar toolbar;

  private AuditTabLayoutBinding(@NonNull LinearLayout rootView, @NonNull TabLayout auditTab,
      @NonNull ConstraintLayout bottomLayout, @NonNull ImageView checkImageView,
      @NonNull CardView doneCard, @NonNull ViewPager pager, @NonNull RecyclerView recyclerView,
      @NonNull MaterialSearchView searchView, @NonNull CardView sortByCard,
      @NonNull Guideline syncGuideline, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.auditTab = auditTab;
    this.bottomLayout = bottomLayout;
    this.checkImageView = checkImageView;
    this.doneCard = doneCard;
    this.pager = pager;
    this.recyclerView = recyclerView;
    this.searchView = searchView;
    this.sortByCard = sortByCard;
    this.syncGuideline = syncGuideline;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuditTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuditTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so inflate returns the layout root rather than the parent; addView then
    // attaches it when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.audit_tab_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuditTabLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error below.
    int id;
    missingId: {
      // Lookups follow the constructor's argument order; if pager and toolbar are both missing,
      // the error names pager because it is checked fifth and toolbar tenth.
      id = R.id.auditTab;
      TabLayout auditTab = ViewBindings.findChildViewById(rootView, id);
      if (auditTab == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.checkImageView;
      ImageView checkImageView = ViewBindings.findChildViewById(rootView, id);
      if (checkImageView == null) {
        break missingId;
      }

      id = R.id.doneCard;
      CardView doneCard = ViewBindings.findChildViewById(rootView, id);
      if (doneCard == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // The id names recyclerView and searchView are also used by audit_list_layout; lookups stay
      // within the given rootView, so each binding gets the views of its own layout.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.searchView;
      MaterialSearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.sortByCard;
      CardView sortByCard = ViewBindings.findChildViewById(rootView, id);
      if (sortByCard == null) {
        break missingId;
      }

      id = R.id.syncGuideline;
      Guideline syncGuideline = ViewBindings.findChildViewById(rootView, id);
      if (syncGuideline == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast repeats the LinearLayout requirement; a root of another type throws
      // ClassCastException here, after all lookups have succeeded.
      return new AuditTabLayoutBinding((LinearLayout) rootView, auditTab, bottomLayout, checkImageView,
          doneCard, pager, recyclerView, searchView, sortByCard, syncGuideline, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
