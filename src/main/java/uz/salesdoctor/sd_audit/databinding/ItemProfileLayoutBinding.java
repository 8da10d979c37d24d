/*
 * Binds the profile item layout, whose root is a FrameLayout around a CardView together with
 * address, name, status, photo and line views. Inflation always goes through bind, which resolves
 * six children by id in a fixed order and throws NullPointerException naming the first missing
 * one.
 */
package uz.salesdoctor.sd_audit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uz.salesdoctor.sd_audit.R;

public final class ItemProfileLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView address;

  /**
   * Unlike the card fields in the other item bindings, this card is a child found by id, not the
   * root; getRoot() returns the surrounding FrameLayout.
   */
  @NonNull
  public final CardView card;

  /**
   * Plain View, so any widget type under this id is accepted.
   */
  @NonNull
  public final View line;

  @NonNull
  public final ImageView photo;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView userStatus;

  private ItemProfileLayoutBinding(@NonNull FrameLayout rootView, @NonNull TextView address,
      @NonNull CardView card, @NonNull View line, @NonNull ImageView photo,
      @NonNull TextView userName, @NonNull TextView userStatus) {
    this.rootView = rootView;
    this.address = address;
    this.card = card;
    this.line = line;
    this.photo = photo;
    this.userName = userName;
    this.userStatus = userStatus;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the view is added only once, by the explicit addView below; a null
    // parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.item_profile_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      // Looked up like any other child, so a layout that drops the card id fails here rather than
      // at the root cast.
      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.photo;
      ImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.userStatus;
      TextView userStatus = ViewBindings.findChildViewById(rootView, id);
      if (userStatus == null) {
        break missingId;
      }

      // The FrameLayout cast comes only after every lookup, so a wrong root type shows up as
      // ClassCastException only when all six children exist.
      return new ItemProfileLayoutBinding((FrameLayout) rootView, address, card, line, photo,
          userName, userStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
