/*
 * Binds the poll item card, exposing the card root plus its company name text, delete icon and
 * status text. Both inflate methods inflate the layout without attaching and then call bind, which
 * checks three children in order and throws NullPointerException for the first one missing.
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

public final class ItemPollPojoLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as the root; bind takes it from rootView by cast rather than by id.
   */
  @NonNull
  public final CardView card;

  @NonNull
  public final TextView companyName;

  @NonNull
  public final ImageView deleteIcon;

  /**
   * The layout view under this id must be a TextView or a subclass, or assigning the lookup's
   * result fails with ClassCastException.
   */
  @NonNull
  public final TextView statusIcon;

  private ItemPollPojoLayoutBinding(@NonNull CardView rootView, @NonNull CardView card,
      @NonNull TextView companyName, @NonNull ImageView deleteIcon, @NonNull TextView statusIcon) {
    this.rootView = rootView;
    this.card = card;
    this.companyName = companyName;
    this.deleteIcon = deleteIcon;
    this.statusIcon = statusIcon;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPollPojoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPollPojoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_poll_pojo_layout, parent, false);
    // parent must be non-null here; the one-argument inflate passes null with false, so it never
    // reaches this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPollPojoLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a CardView fails with ClassCastException
      // before any id is checked.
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

      id = R.id.statusIcon;
      TextView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      return new ItemPollPojoLayoutBinding((CardView) rootView, card, companyName, deleteIcon,
          statusIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
