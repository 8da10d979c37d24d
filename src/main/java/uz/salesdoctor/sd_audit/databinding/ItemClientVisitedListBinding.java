/*
 * Wraps the item_client_visited_list layout in a holder with one typed, final field per required
 * child view, mirroring the client list binding field for field. Views come in through inflate,
 * which inflates the layout and optionally attaches it, or through bind on a root that already
 * exists. Only bind builds instances: it finds each child in a fixed order and stops at the first
 * absent one. Any caller holding a finished binding can therefore use every field without null
 * checks.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uz.salesdoctor.sd_audit.R;

public final class ItemClientVisitedListBinding implements ViewBinding {
  /**
   * Exposed only via getRoot; bind stores the very same object in card, so changing one changes
   * what the other sees.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatarImageView;

  @NonNull
  public final View bottomView;

  @NonNull
  public final ConstraintLayout card;

  @NonNull
  public final ImageView checkInOutImage;

  @NonNull
  public final ConstraintLayout checkInOutLayout;

  @NonNull
  public final TextView companyAddress;

  @NonNull
  public final TextView companyName;

  @NonNull
  public final TextView endTime;

  @NonNull
  public final ConstraintLayout imageLayout;

  @NonNull
  public final ConstraintLayout leftViewContainer;

  @NonNull
  public final ConstraintLayout location;

  @NonNull
  public final View notVisitedLeftView;

  @NonNull
  public final ImageView ref;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final LinearLayout visitedLeftView;

  /**
   * Reachable only from bind, which guarantees non-null arguments; nothing is validated or copied
   * here.
   */
  private ItemClientVisitedListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView avatarImageView, @NonNull View bottomView, @NonNull ConstraintLayout card,
      @NonNull ImageView checkInOutImage, @NonNull ConstraintLayout checkInOutLayout,
      @NonNull TextView companyAddress, @NonNull TextView companyName, @NonNull TextView endTime,
      @NonNull ConstraintLayout imageLayout, @NonNull ConstraintLayout leftViewContainer,
      @NonNull ConstraintLayout location, @NonNull View notVisitedLeftView, @NonNull ImageView ref,
      @NonNull TextView startTime, @NonNull LinearLayout visitedLeftView) {
    this.rootView = rootView;
    this.avatarImageView = avatarImageView;
    this.bottomView = bottomView;
    this.card = card;
    this.checkInOutImage = checkInOutImage;
    this.checkInOutLayout = checkInOutLayout;
    this.companyAddress = companyAddress;
    this.companyName = companyName;
    this.endTime = endTime;
    this.imageLayout = imageLayout;
    this.leftViewContainer = leftViewContainer;
    this.location = location;
    this.notVisitedLeftView = notVisitedLeftView;
    this.ref = ref;
    this.startTime = startTime;
    this.visitedLeftView = visitedLeftView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and no attaching, so the returned root stands alone until the
   * caller places it.
   */
  @NonNull
  public static ItemClientVisitedListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClientVisitedListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false so it hands back the layout root instead of the parent;
    // attaching is then decided separately below.
    View root = inflater.inflate(R.layout.item_client_visited_list, parent, false);
    // If attachToParent is true the caller must supply a parent, because addView is invoked on it
    // with no null guard.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClientVisitedListBinding bind(@NonNull View rootView) {
    // Leaves the block with id holding the first view that could not be found.
    int id;
    // Each lookup first writes its id, so breaking out of this block leaves id pointing at the
    // view that was not found; the order of the checks decides which missing view is named.
    missingId: {
      id = R.id.avatarImageView;
      // Looks only among the children of rootView, yielding null when no child carries this id; a
      // child of the wrong class under this id makes the assignment throw ClassCastException.
      ImageView avatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (avatarImageView == null) {
        break missingId;
      }

      id = R.id.bottomView;
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      // The root serves as card directly, since a search over children would never find it; the
      // cast fails with ClassCastException when the inflated root is some other view type.
      ConstraintLayout card = (ConstraintLayout) rootView;

      id = R.id.checkInOutImage;
      ImageView checkInOutImage = ViewBindings.findChildViewById(rootView, id);
      if (checkInOutImage == null) {
        break missingId;
      }

      id = R.id.checkInOutLayout;
      ConstraintLayout checkInOutLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkInOutLayout == null) {
        break missingId;
      }

      id = R.id.companyAddress;
      TextView companyAddress = ViewBindings.findChildViewById(rootView, id);
      if (companyAddress == null) {
        break missingId;
      }

      id = R.id.companyName;
      TextView companyName = ViewBindings.findChildViewById(rootView, id);
      if (companyName == null) {
        break missingId;
      }

      id = R.id.endTime;
      TextView endTime = ViewBindings.findChildViewById(rootView, id);
      if (endTime == null) {
        break missingId;
      }

      id = R.id.imageLayout;
      ConstraintLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      id = R.id.leftViewContainer;
      ConstraintLayout leftViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (leftViewContainer == null) {
        break missingId;
      }

      id = R.id.location;
      ConstraintLayout location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.notVisitedLeftView;
      View notVisitedLeftView = ViewBindings.findChildViewById(rootView, id);
      if (notVisitedLeftView == null) {
        break missingId;
      }

      id = R.id.ref;
      ImageView ref = ViewBindings.findChildViewById(rootView, id);
      if (ref == null) {
        break missingId;
      }

      id = R.id.startTime;
      TextView startTime = ViewBindings.findChildViewById(rootView, id);
      if (startTime == null) {
        break missingId;
      }

      id = R.id.visitedLeftView;
      LinearLayout visitedLeftView = ViewBindings.findChildViewById(rootView, id);
      if (visitedLeftView == null) {
        break missingId;
      }

      // Only reached once all fifteen lookups have produced views; the root is cast once more for
      // the rootView field.
      return new ItemClientVisitedListBinding((ConstraintLayout) rootView, avatarImageView,
          bottomView, card, checkInOutImage, checkInOutLayout, companyAddress, companyName,
          endTime, imageLayout, leftViewContainer, location, notVisitedLeftView, ref, startTime,
          visitedLeftView);
    }
    // Looks up the resource name for the failing id so the message shows a readable name instead
    // of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so it surfaces as a crash when the layout and this class disagree on which views
    // exist.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
