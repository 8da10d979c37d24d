/*
 * Binds the dialog_filter_store_point layout to seven typed fields, among them an androidx
 * ViewPager and a Material TabLayout. Both inflate overloads end in bind. bind finds each id in
 * order and builds the binding only when all are present; otherwise it throws a
 * NullPointerException naming the first missing id. Nothing here connects the tabs to the pager or
 * sets an adapter.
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
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import uz.salesdoctor.sd_audit.R;

public final class DialogFilterStorePointBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView clearFilter;

  @NonNull
  public final TextView closeFilter;

  @NonNull
  public final ConstraintLayout filterLayout;

  @NonNull
  public final View lineView;

  @NonNull
  public final View lineView2;

  /**
   * This is androidx.viewpager's ViewPager, which needs a PagerAdapter, not a RecyclerView
   * adapter, before it shows pages.
   */
  @NonNull
  public final ViewPager pager;

  /**
   * Stored on its own; tab selection is not linked to pager here, and TabLayout offers
   * setupWithViewPager for that.
   */
  @NonNull
  public final TabLayout tabLayout;

  private DialogFilterStorePointBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView clearFilter, @NonNull TextView closeFilter,
      @NonNull ConstraintLayout filterLayout, @NonNull View lineView, @NonNull View lineView2,
      @NonNull ViewPager pager, @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.clearFilter = clearFilter;
    this.closeFilter = closeFilter;
    this.filterLayout = filterLayout;
    this.lineView = lineView;
    this.lineView2 = lineView2;
    this.pager = pager;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFilterStorePointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFilterStorePointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the layout's own root for bind. When attachToParent is true, parent must be
    // non-null, because the root is added by hand.
    View root = inflater.inflate(R.layout.dialog_filter_store_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFilterStorePointBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its id can be reported.
    int id;
    // For example, if clearFilter, closeFilter, filterLayout and lineView resolve but lineView2
    // does not, id is R.id.lineView2 and pager and tabLayout are not searched.
    missingId: {
      id = R.id.clearFilter;
      TextView clearFilter = ViewBindings.findChildViewById(rootView, id);
      if (clearFilter == null) {
        break missingId;
      }

      id = R.id.closeFilter;
      TextView closeFilter = ViewBindings.findChildViewById(rootView, id);
      if (closeFilter == null) {
        break missingId;
      }

      id = R.id.filterLayout;
      ConstraintLayout filterLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterLayout == null) {
        break missingId;
      }

      id = R.id.lineView;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.lineView2;
      View lineView2 = ViewBindings.findChildViewById(rootView, id);
      if (lineView2 == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // Needs a ConstraintLayout root; reached only once all seven views are non-null.
      return new DialogFilterStorePointBinding((ConstraintLayout) rootView, clearFilter, closeFilter,
          filterLayout, lineView, lineView2, pager, tabLayout);
    }
    // The failed id's resource name makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
