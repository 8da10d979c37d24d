/*
 * Binds the app_bar_main layout, whose root is a CoordinatorLayout, to typed fields: a CounterFab
 * plus two nested bindings for the merchantLayout and superVisorLayout children. inflate builds
 * the layout and passes its root to bind. bind finds each child by id in a fixed order and throws
 * a NullPointerException naming the first id it cannot find.
 */
package uz.salesdoctor.sd_audit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.andremion.counterfab.CounterFab;

import uz.salesdoctor.sd_audit.R;

public final class AppBarMainBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CounterFab fab;

  @NonNull
  public final CoordinatorLayout mainCoordinatorLayout;

  /**
   * Holds the nested binding built from the merchantLayout child rather than the raw view.
   */
  @NonNull
  public final MainMerchantLayoutBinding merchantLayout;

  @NonNull
  public final MainSuperVisitorLayoutBinding superVisorLayout;

  private AppBarMainBinding(@NonNull CoordinatorLayout rootView, @NonNull CounterFab fab,
      @NonNull CoordinatorLayout mainCoordinatorLayout,
      @NonNull MainMerchantLayoutBinding merchantLayout,
      @NonNull MainSuperVisitorLayoutBinding superVisorLayout) {
    this.rootView = rootView;
    this.fab = fab;
    this.mainCoordinatorLayout = mainCoordinatorLayout;
    this.merchantLayout = merchantLayout;
    this.superVisorLayout = superVisorLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppBarMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.app_bar_main, parent, false);
    // Inflating with attach set to false returns the layout's own root, not the parent; a true
    // attachToParent requires a non-null parent for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppBarMainBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error below.
    int id;
    missingId: {
      id = R.id.fab;
      CounterFab fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      // No lookup happens here: this field is the root view itself, so mainCoordinatorLayout and
      // getRoot return the same object.
      CoordinatorLayout mainCoordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.merchantLayout;
      // The child is found as a plain View because it is passed to the nested binding's bind
      // method below instead of being stored directly.
      View merchantLayout = ViewBindings.findChildViewById(rootView, id);
      if (merchantLayout == null) {
        break missingId;
      }
      MainMerchantLayoutBinding binding_merchantLayout = MainMerchantLayoutBinding.bind(merchantLayout);

      id = R.id.superVisorLayout;
      View superVisorLayout = ViewBindings.findChildViewById(rootView, id);
      if (superVisorLayout == null) {
        break missingId;
      }
      MainSuperVisitorLayoutBinding binding_superVisorLayout = MainSuperVisitorLayoutBinding.bind(superVisorLayout);

      return new AppBarMainBinding((CoordinatorLayout) rootView, fab, mainCoordinatorLayout,
          binding_merchantLayout, binding_superVisorLayout);
    }
    // getResourceName gives the qualified "package:type/entry" name, so a missing fab yields a
    // message ending in ":id/fab".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
