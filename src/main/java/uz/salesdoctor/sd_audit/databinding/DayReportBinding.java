/*
 * Holds typed references to the views of the day_report layout, whose root is a SwipeRefreshLayout
 * and whose descendants include a toolbar, a pie chart, three RecyclerViews, a progress bar and
 * many text and image views. Both inflate overloads pass the inflated root to bind. bind checks 31
 * child ids in field order, builds a DayReportBottomBinding for the included bottom section and
 * takes the swipe-refresh view from the root itself. The first missing id aborts binding with a
 * NullPointerException. When all are found, the private constructor stores them in public final
 * fields that stay non-null for the binding's lifetime.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.eazegraph.lib.charts.PieChart;

import uz.salesdoctor.sd_audit.R;

public final class DayReportBinding implements ViewBinding {
  /**
   * The same object as swipeRefreshLayout; kept private and returned by getRoot.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final ImageView backgroundIsVisitor;

  @NonNull
  public final RecyclerView categoryList;

  /**
   * A chart view from the eazegraph library rather than the Android framework, looked up and
   * checked like the other children.
   */
  @NonNull
  public final PieChart chartDaily;

  @NonNull
  public final ConstraintLayout chartDataView;

  @NonNull
  public final RecyclerView chartRecyclerView;

  @NonNull
  public final TextView chartTitleView;

  @NonNull
  public final TextView currentDayView;

  /**
   * A nested binding, not a view: built by DayReportBottomBinding.bind from the view found under
   * R.id.dayReportBottom, and its own fields give that section's children.
   */
  @NonNull
  public final DayReportBottomBinding dayReportBottom;

  @NonNull
  public final TextView moreView;

  @NonNull
  public final NestedScrollView nestedScrolling;

  @NonNull
  public final TextView notDataView;

  @NonNull
  public final TextView of;

  @NonNull
  public final ConstraintLayout openReportView;

  @NonNull
  public final ConstraintLayout openStorePointView;

  @NonNull
  public final ConstraintLayout openTasksView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView reportImageView;

  @NonNull
  public final TextView reportView;

  @NonNull
  public final RecyclerView statusRecyclerView;

  @NonNull
  public final ImageView storeImageView;

  @NonNull
  public final TextView storePointView;

  @NonNull
  public final TextView sum;

  @NonNull
  public final Toolbar superVisorToolbar;

  /**
   * Refers to the root view itself rather than a separate child; see the cast in bind.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final Guideline syncGuideline;

  @NonNull
  public final ImageView tasksImageView;

  @NonNull
  public final TextView tasksView;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final TextView totalBalance;

  @NonNull
  public final TextView type;

  @NonNull
  public final ImageView unFoldView;

  @NonNull
  public final TextView volume;

  /**
   * Private and reached only from bind once every lookup has succeeded; many arguments share a
   * type, so two swapped arguments of the same type would still compile and silently misassign
   * fields.
   */
  private DayReportBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull ImageView backgroundIsVisitor, @NonNull RecyclerView categoryList,
      @NonNull PieChart chartDaily, @NonNull ConstraintLayout chartDataView,
      @NonNull RecyclerView chartRecyclerView, @NonNull TextView chartTitleView,
      @NonNull TextView currentDayView, @NonNull DayReportBottomBinding dayReportBottom,
      @NonNull TextView moreView, @NonNull NestedScrollView nestedScrolling,
      @NonNull TextView notDataView, @NonNull TextView of,
      @NonNull ConstraintLayout openReportView, @NonNull ConstraintLayout openStorePointView,
      @NonNull ConstraintLayout openTasksView, @NonNull ProgressBar progressBar,
      @NonNull ImageView reportImageView, @NonNull TextView reportView,
      @NonNull RecyclerView statusRecyclerView, @NonNull ImageView storeImageView,
      @NonNull TextView storePointView, @NonNull TextView sum,
      @NonNull Toolbar superVisorToolbar, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull Guideline syncGuideline, @NonNull ImageView tasksImageView,
      @NonNull TextView tasksView, @NonNull LinearLayout titleLayout,
      @NonNull TextView totalBalance, @NonNull TextView type, @NonNull ImageView unFoldView,
      @NonNull TextView volume) {
    this.rootView = rootView;
    this.backgroundIsVisitor = backgroundIsVisitor;
    this.categoryList = categoryList;
    this.chartDaily = chartDaily;
    this.chartDataView = chartDataView;
    this.chartRecyclerView = chartRecyclerView;
    this.chartTitleView = chartTitleView;
    this.currentDayView = currentDayView;
    this.dayReportBottom = dayReportBottom;
    this.moreView = moreView;
    this.nestedScrolling = nestedScrolling;
    this.notDataView = notDataView;
    this.of = of;
    this.openReportView = openReportView;
    this.openStorePointView = openStorePointView;
    this.openTasksView = openTasksView;
    this.progressBar = progressBar;
    this.reportImageView = reportImageView;
    this.reportView = reportView;
    this.statusRecyclerView = statusRecyclerView;
    this.storeImageView = storeImageView;
    this.storePointView = storePointView;
    this.sum = sum;
    this.superVisorToolbar = superVisorToolbar;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.syncGuideline = syncGuideline;
    this.tasksImageView = tasksImageView;
    this.tasksView = tasksView;
    this.titleLayout = titleLayout;
    this.totalBalance = totalBalance;
    this.type = type;
    this.unFoldView = unFoldView;
    this.volume = volume;
  }

  /**
   * The covariant SwipeRefreshLayout return type lets callers use refresh methods on the root
   * without a cast.
   */
  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, LayoutInflater drops the root's XML layout params and nothing is attached.
   */
  @NonNull
  public static DayReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DayReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because with true LayoutInflater returns the parent, not the
    // inflated root that bind must receive; attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.day_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can be called directly on a view inflated from day_report by other means; the view must be a
   * SwipeRefreshLayout that has every required descendant.
   */
  @NonNull
  public static DayReportBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      // Lookups follow field order, and the thrown message names the first failure in this
      // sequence, so a layout missing both backgroundIsVisitor and volume reports
      // backgroundIsVisitor.
      id = R.id.backgroundIsVisitor;
      ImageView backgroundIsVisitor = ViewBindings.findChildViewById(rootView, id);
      if (backgroundIsVisitor == null) {
        break missingId;
      }

      id = R.id.categoryList;
      RecyclerView categoryList = ViewBindings.findChildViewById(rootView, id);
      if (categoryList == null) {
        break missingId;
      }

      id = R.id.chartDaily;
      // The generic lookup is cast to the variable's type at this assignment, so a view of another
      // class under this id fails here with ClassCastException rather than a missing-view error.
      PieChart chartDaily = ViewBindings.findChildViewById(rootView, id);
      if (chartDaily == null) {
        break missingId;
      }

      id = R.id.chartDataView;
      ConstraintLayout chartDataView = ViewBindings.findChildViewById(rootView, id);
      if (chartDataView == null) {
        break missingId;
      }

      id = R.id.chartRecyclerView;
      RecyclerView chartRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (chartRecyclerView == null) {
        break missingId;
      }

      id = R.id.chartTitleView;
      TextView chartTitleView = ViewBindings.findChildViewById(rootView, id);
      if (chartTitleView == null) {
        break missingId;
      }

      id = R.id.currentDayView;
      TextView currentDayView = ViewBindings.findChildViewById(rootView, id);
      if (currentDayView == null) {
        break missingId;
      }

      id = R.id.dayReportBottom;
      // Looked up as a plain View because the included section is wrapped by its own binding
      // rather than stored directly.
      View dayReportBottom = ViewBindings.findChildViewById(rootView, id);
      if (dayReportBottom == null) {
        break missingId;
      }
      // DayReportBottomBinding.bind may throw for its own missing children, and then moreView and
      // the later ids are never checked.
      DayReportBottomBinding binding_dayReportBottom = DayReportBottomBinding.bind(dayReportBottom);

      id = R.id.moreView;
      TextView moreView = ViewBindings.findChildViewById(rootView, id);
      if (moreView == null) {
        break missingId;
      }

      id = R.id.nestedScrolling;
      NestedScrollView nestedScrolling = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrolling == null) {
        break missingId;
      }

      id = R.id.notDataView;
      TextView notDataView = ViewBindings.findChildViewById(rootView, id);
      if (notDataView == null) {
        break missingId;
      }

      id = R.id.of;
      TextView of = ViewBindings.findChildViewById(rootView, id);
      if (of == null) {
        break missingId;
      }

      id = R.id.openReportView;
      ConstraintLayout openReportView = ViewBindings.findChildViewById(rootView, id);
      if (openReportView == null) {
        break missingId;
      }

      id = R.id.openStorePointView;
      ConstraintLayout openStorePointView = ViewBindings.findChildViewById(rootView, id);
      if (openStorePointView == null) {
        break missingId;
      }

      id = R.id.openTasksView;
      ConstraintLayout openTasksView = ViewBindings.findChildViewById(rootView, id);
      if (openTasksView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.reportImageView;
      ImageView reportImageView = ViewBindings.findChildViewById(rootView, id);
      if (reportImageView == null) {
        break missingId;
      }

      id = R.id.reportView;
      TextView reportView = ViewBindings.findChildViewById(rootView, id);
      if (reportView == null) {
        break missingId;
      }

      id = R.id.statusRecyclerView;
      RecyclerView statusRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (statusRecyclerView == null) {
        break missingId;
      }

      id = R.id.storeImageView;
      ImageView storeImageView = ViewBindings.findChildViewById(rootView, id);
      if (storeImageView == null) {
        break missingId;
      }

      id = R.id.storePointView;
      TextView storePointView = ViewBindings.findChildViewById(rootView, id);
      if (storePointView == null) {
        break missingId;
      }

      id = R.id.sum;
      TextView sum = ViewBindings.findChildViewById(rootView, id);
      if (sum == null) {
        break missingId;
      }

      id = R.id.superVisorToolbar;
      Toolbar superVisorToolbar = ViewBindings.findChildViewById(rootView, id);
      if (superVisorToolbar == null) {
        break missingId;
      }

      // The swipe-refresh view is the root itself, so it is cast from rootView instead of being
      // looked up among descendants; the cast runs after superVisorToolbar's check, so a root of
      // another class surfaces as ClassCastException only once the first 23 lookups have passed.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      id = R.id.syncGuideline;
      Guideline syncGuideline = ViewBindings.findChildViewById(rootView, id);
      if (syncGuideline == null) {
        break missingId;
      }

      id = R.id.tasksImageView;
      ImageView tasksImageView = ViewBindings.findChildViewById(rootView, id);
      if (tasksImageView == null) {
        break missingId;
      }

      id = R.id.tasksView;
      TextView tasksView = ViewBindings.findChildViewById(rootView, id);
      if (tasksView == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.totalBalance;
      TextView totalBalance = ViewBindings.findChildViewById(rootView, id);
      if (totalBalance == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      id = R.id.unFoldView;
      ImageView unFoldView = ViewBindings.findChildViewById(rootView, id);
      if (unFoldView == null) {
        break missingId;
      }

      id = R.id.volume;
      TextView volume = ViewBindings.findChildViewById(rootView, id);
      if (volume == null) {
        break missingId;
      }

      // rootView is cast again for the first argument, so rootView and swipeRefreshLayout end up
      // as the same object.
      return new DayReportBinding((SwipeRefreshLayout) rootView, backgroundIsVisitor, categoryList,
          chartDaily, chartDataView, chartRecyclerView, chartTitleView, currentDayView,
          binding_dayReportBottom, moreView, nestedScrolling, notDataView, of, openReportView,
          openStorePointView, openTasksView, progressBar, reportImageView, reportView,
          statusRecyclerView, storeImageView, storePointView, sum, superVisorToolbar,
          swipeRefreshLayout, syncGuideline, tasksImageView, tasksView, titleLayout, totalBalance,
          type, unFoldView, volume);
    }
    // Runs only after a break; if unFoldView alone is absent, id is R.id.unFoldView and the
    // message carries its full resource name, including package and type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
