/*
 * Binds the item_client_detail layout, whose CardView root holds a company name, a status text,
 * edit and delete icons and a left-hand view. bind casts the root to CardView first, then finds
 * the five children by id. It throws, naming the first id that is absent, and the inflate
 * overloads feed their tree into bind.
 */
package uz.salesdoctor.sd_audit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uz.salesdoctor.sd_audit.R;

public final class ItemClientDetailBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The same CardView as the root, taken from a cast in bind rather than looked up as a child.
   */
  @NonNull
  public final CardView card;

  @NonNull
  public final TextView companyName;

  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final ImageView editIcon;

  @NonNull
  public final View leftView;

  /**
   * Typed as a TextView. It is looked up last, so its absence is reported only when the other four
   * children exist.
   */
  @NonNull
  public final TextView statusIcon;

  private ItemClientDetailBinding(@NonNull CardView rootView, @NonNull CardView card,
      @NonNull TextView companyName, @NonNull ImageView deleteIcon, @NonNull ImageView editIcon,
      @NonNull View leftView, @NonNull TextView statusIcon) {
    this.rootView = rootView;
    this.card = card;
    this.companyName = companyName;
    this.deleteIcon = deleteIcon;
    this.editIcon = editIcon;
    this.leftView = leftView;
    this.statusIcon = statusIcon;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClientDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClientDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens below through addView, so a true attachToParent requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_client_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClientDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast comes before every lookup, so a root that is not a CardView throws
      // ClassCastException even when children are also missing.
      CardView card = (CardView) rootView;

      id = R.id.companyName;
      TextView companyName = ViewBindings.findChildViewById(rootView, id);
      if (companyName == null) {
        break missingId;
      }

      id = R.id.deleteIcon;
      ImageView deleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteIcon == null) {
        break missingId;
      }

      id = R.id.editIcon;
      ImageView editIcon = ViewBindings.findChildViewById(rootView, id);
      if (editIcon == null) {
        break missingId;
      }

      id = R.id.leftView;
      View leftView = ViewBindings.findChildViewById(rootView, id);
      if (leftView == null) {
        break missingId;
      }

      id = R.id.statusIcon;
      TextView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      return new ItemClientDetailBinding((CardView) rootView, card, companyName, deleteIcon,
          editIcon, leftView, statusIcon);
    }
    // Lookup order is companyName, deleteIcon, editIcon, leftView, statusIcon. With editIcon and
    // statusIcon both absent, the message names editIcon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
