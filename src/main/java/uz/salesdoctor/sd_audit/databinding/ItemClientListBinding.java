/*
 * Gives typed access to the views of the item_client_list layout, so callers never look children
 * up by id themselves. A caller either inflates the layout through one of the two inflate methods
 * or passes an already inflated root to bind. Both routes end in bind, which finds every required
 * child before calling the private constructor. The result holds only final fields set once, and
 * getRoot returns the same ConstraintLayout that was inflated or passed in.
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

public final class ItemClientListBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; bind passes the same root object here and to card,
   * so the two always refer to one view.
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
   * Private, so an instance comes only from bind, which has already checked that every argument
   * was found; the constructor itself checks nothing and only stores the references.
   */
  private ItemClientListBinding(@NonNull ConstraintLayout rootView,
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
   * Shorthand for inflate(inflater, null, false): the layout is inflated with no parent and
   * returned unattached, for callers that add the root somewhere themselves.
   */
  @NonNull
  public static ItemClientListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClientListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater, whatever attachToParent says, so the call returns
    // the layout's own root rather than the parent, and that root is what bind expects; a non-null
    // parent still shapes the inflation.
    View root = inflater.inflate(R.layout.item_client_list, parent, false);
    // Attaching is done here by hand instead; when attachToParent is true, parent must not be
    // null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClientListBinding bind(@NonNull View rootView) {
    // Leaves the block with id holding the first view that could not be found.
    int id;
    // A labelled block gives one exit for every missing view: each check sets id before its
    // lookup, so a break leaves id naming that view; checks run in written order, so when several
    // views are missing only the first in this order is reported.
    missingId: {
      id = R.id.avatarImageView;
      // findChildViewById searches the children of rootView and returns null when none has the id;
      // the result is cast to the variable's type, so a view of another class under this id throws
      // ClassCastException here instead of breaking out.
      ImageView avatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (avatarImageView == null) {
        break missingId;
      }

      id = R.id.bottomView;
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      // card is the root itself rather than a child lookup, which findChildViewById could not
      // return since it looks only below the root; no null check is needed and id is left
      // unchanged, but the cast throws if the root is not a ConstraintLayout.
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

      // Reached only after every lookup succeeded; the root is cast again for the private rootView
      // field.
      return new ItemClientListBinding((ConstraintLayout) rootView, avatarImageView, bottomView,
          card, checkInOutImage, checkInOutLayout, companyAddress, companyName, endTime,
          imageLayout, leftViewContainer, location, notVisitedLeftView, ref, startTime,
          visitedLeftView);
    }
    // Turns the numeric id back into its full resource name for the message; a missing companyName
    // view, for example, yields a name ending in id/companyName.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException, so callers need no try block; the message tells
    // a maintainer which required view the layout lacked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
