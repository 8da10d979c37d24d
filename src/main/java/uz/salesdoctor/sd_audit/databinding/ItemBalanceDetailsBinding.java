/*
 * Binds the item_balance_details layout, whose LinearLayout root holds a balance text and a
 * currency title text. bind finds the two text views by id, throws naming the first absent one,
 * and reuses the root as titleLayout. The inflate overloads only create the tree and pass it to
 * bind.
 */
package uz.salesdoctor.sd_audit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uz.salesdoctor.sd_audit.R;

public final class ItemBalanceDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView balanceView;

  @NonNull
  public final TextView currencyTitleView;

  /**
   * The same object as the root, assigned through a cast in bind. Changes made through it, such as
   * visibility, affect the whole item.
   */
  @NonNull
  public final LinearLayout titleLayout;

  private ItemBalanceDetailsBinding(@NonNull LinearLayout rootView, @NonNull TextView balanceView,
      @NonNull TextView currencyTitleView, @NonNull LinearLayout titleLayout) {
    this.rootView = rootView;
    this.balanceView = balanceView;
    this.currencyTitleView = currencyTitleView;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBalanceDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBalanceDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false. The optional addView below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_balance_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBalanceDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.balanceView;
      TextView balanceView = ViewBindings.findChildViewById(rootView, id);
      if (balanceView == null) {
        break missingId;
      }

      id = R.id.currencyTitleView;
      TextView currencyTitleView = ViewBindings.findChildViewById(rootView, id);
      if (currencyTitleView == null) {
        break missingId;
      }

      // The cast runs after both lookups, so a missing text view is reported before a wrong root
      // type would throw ClassCastException.
      LinearLayout titleLayout = (LinearLayout) rootView;

      return new ItemBalanceDetailsBinding((LinearLayout) rootView, balanceView, currencyTitleView,
          titleLayout);
    }
    // For example, with balanceView present and currencyTitleView absent, id holds
    // R.id.currencyTitleView and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
