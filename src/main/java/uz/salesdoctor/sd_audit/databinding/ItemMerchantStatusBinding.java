/*
 * Exposes a count text and a title text from item_merchant_status, plus the ConstraintLayout root
 * twice, as getRoot and as visitsLayout. bind searches for the count first, then the title, and
 * throws a NullPointerException naming whichever is absent first. When both exist, every field is
 * final and set once in the constructor.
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

import uz.salesdoctor.sd_audit.R;

public final class ItemMerchantStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView countView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ConstraintLayout visitsLayout;

  private ItemMerchantStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView countView, @NonNull TextView titleView,
      @NonNull ConstraintLayout visitsLayout) {
    this.rootView = rootView;
    this.countView = countView;
    this.titleView = titleView;
    this.visitsLayout = visitsLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMerchantStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMerchantStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params here; attachment waits for the
    // flag check.
    View root = inflater.inflate(R.layout.item_merchant_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMerchantStatusBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // If countView is absent, titleView is never looked up, so the error names countView even if
      // both are missing.
      id = R.id.countView;
      TextView countView = ViewBindings.findChildViewById(rootView, id);
      if (countView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // visitsLayout is taken from the root, not searched for, so it always equals getRoot.
      // Changing it, such as its padding or listeners, changes the whole item.
      ConstraintLayout visitsLayout = (ConstraintLayout) rootView;

      return new ItemMerchantStatusBinding((ConstraintLayout) rootView, countView, titleView,
          visitsLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
