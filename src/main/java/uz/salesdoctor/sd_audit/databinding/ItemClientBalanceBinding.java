/*
 * Binds the item_client_balance layout: a LinearLayout root holding an avatar image, client name
 * and address texts, a bottom view and a RecyclerView. bind resolves five children by id in order,
 * throws naming the first absent one, and reuses the root as layoutView. Both inflate forms end in
 * bind, so they share those checks.
 */
package uz.salesdoctor.sd_audit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uz.salesdoctor.sd_audit.R;

public final class ItemClientBalanceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView avatarImageView;

  /**
   * Looked up as a plain View, so any view type with this id satisfies bind.
   */
  @NonNull
  public final View bottomView;

  @NonNull
  public final TextView clientAddress;

  @NonNull
  public final TextView clientName;

  /**
   * Refers to the root itself, the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout layoutView;

  /**
   * The nested list. Nothing here sets its adapter or layout manager, so the caller must provide
   * both before it shows items.
   */
  @NonNull
  public final RecyclerView recyclerView;

  private ItemClientBalanceBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView avatarImageView, @NonNull View bottomView,
      @NonNull TextView clientAddress, @NonNull TextView clientName,
      @NonNull LinearLayout layoutView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.avatarImageView = avatarImageView;
    this.bottomView = bottomView;
    this.clientAddress = clientAddress;
    this.clientName = clientName;
    this.layoutView = layoutView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClientBalanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClientBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. addView below does, and fails if attachToParent is true while
    // parent is null.
    View root = inflater.inflate(R.layout.item_client_balance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClientBalanceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.avatarImageView;
      ImageView avatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (avatarImageView == null) {
        break missingId;
      }

      id = R.id.bottomView;
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.clientAddress;
      TextView clientAddress = ViewBindings.findChildViewById(rootView, id);
      if (clientAddress == null) {
        break missingId;
      }

      id = R.id.clientName;
      TextView clientName = ViewBindings.findChildViewById(rootView, id);
      if (clientName == null) {
        break missingId;
      }

      // This cast runs before the recyclerView lookup. A root that is not a LinearLayout throws
      // ClassCastException before recyclerView is checked.
      LinearLayout layoutView = (LinearLayout) rootView;

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ItemClientBalanceBinding((LinearLayout) rootView, avatarImageView, bottomView,
          clientAddress, clientName, layoutView, recyclerView);
    }
    // For example, when every child but recyclerView is found, id was last set to
    // R.id.recyclerView and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
