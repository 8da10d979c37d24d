/*
 * Wraps one inflated item_store_list view tree and keeps typed references to the root and eighteen
 * of its views, so callers reach them without repeated lookups. Callers get an instance from
 * inflate, which inflates the layout and hands the tree to bind. They can also call bind directly
 * on a view they already hold, for example one recycled by a list. bind resolves every view once,
 * in field order, and either returns a fully filled binding or throws, so no field is ever null
 * after construction.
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

public final class ItemStoreListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView agentImage;

  @NonNull
  public final ConstraintLayout agentLayout;

  @NonNull
  public final TextView agentName;

  @NonNull
  public final ImageView avatarImageView;

  @NonNull
  public final View bottomView;

  /**
   * Not looked up by id: bind casts the root itself to fill this field, so card and getRoot()
   * return the same ConstraintLayout.
   */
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
   * Private so that instances come only from bind, which has already checked every argument for
   * null before calling here.
   */
  private ItemStoreListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView agentImage,
      @NonNull ConstraintLayout agentLayout, @NonNull TextView agentName,
      @NonNull ImageView avatarImageView, @NonNull View bottomView,
      @NonNull ConstraintLayout card, @NonNull ImageView checkInOutImage,
      @NonNull ConstraintLayout checkInOutLayout, @NonNull TextView companyAddress,
      @NonNull TextView companyName, @NonNull TextView endTime,
      @NonNull ConstraintLayout imageLayout, @NonNull ConstraintLayout leftViewContainer,
      @NonNull ConstraintLayout location, @NonNull View notVisitedLeftView, @NonNull ImageView ref,
      @NonNull TextView startTime, @NonNull LinearLayout visitedLeftView) {
    this.rootView = rootView;
    this.agentImage = agentImage;
    this.agentLayout = agentLayout;
    this.agentName = agentName;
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

  @NonNull
  public static ItemStoreListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStoreListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches below instead, so the parent is used only to build matching
    // layout parameters, and bind receives the item root rather than the parent.
    View root = inflater.inflate(R.layout.item_store_list, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStoreListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any missing view breaks out of this labeled block to the throw below; reaching the return
    // inside it means every lookup succeeded.
    missingId: {
      // id is set before each lookup so that after a break it still holds the id of the view that
      // was not found.
      id = R.id.agentImage;
      // ViewBindings.findChildViewById searches the root's children, not the root itself, which is
      // why card below is taken by a cast instead.
      ImageView agentImage = ViewBindings.findChildViewById(rootView, id);
      if (agentImage == null) {
        break missingId;
      }

      id = R.id.agentLayout;
      ConstraintLayout agentLayout = ViewBindings.findChildViewById(rootView, id);
      if (agentLayout == null) {
        break missingId;
      }

      id = R.id.agentName;
      TextView agentName = ViewBindings.findChildViewById(rootView, id);
      if (agentName == null) {
        break missingId;
      }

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

      // No id lookup or null check here because the root itself is the card; a root that is not a
      // ConstraintLayout throws ClassCastException at this point.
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

      // The root is passed twice, once as rootView and once as card, so both fields point at the
      // same view.
      return new ItemStoreListBinding((ConstraintLayout) rootView, agentImage, agentLayout,
          agentName, avatarImageView, bottomView, card, checkInOutImage, checkInOutLayout,
          companyAddress, companyName, endTime, imageLayout, leftViewContainer, location,
          notVisitedLeftView, ref, startTime, visitedLeftView);
    }
    // Only reached after a break. getResourceName turns the saved id into its full resource name
    // for the message; for example, if location is absent, the lookups for agentImage through
    // leftViewContainer pass, id holds R.id.location, and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here makes a layout that lacks a view fail at bind time instead of leaving a null
    // field to be dereferenced later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
