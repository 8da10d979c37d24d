/*
 * Binds one payment-list row layout whose root is a CardView, giving typed access to its agent,
 * company, time, location and left-side marker views. Callers either inflate the layout through
 * one of the two inflate methods or pass an already inflated view to bind. Both paths end in bind,
 * which looks up each required child by id in a fixed order and builds the immutable holder. A
 * missing child stops the lookup at once and raises NullPointerException naming that id, so the
 * layout and this class must keep the same set of ids.
 */
package uz.salesdoctor.sd_audit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uz.salesdoctor.sd_audit.R;

/**
 * Every field is final and set once, so a binding always points at the view tree it was built
 * from; views are never looked up again after bind.
 */
public final class ItemPaymentListBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView agentImage;

  @NonNull
  public final ConstraintLayout agentImageLayout;

  @NonNull
  public final ConstraintLayout agentLayout;

  @NonNull
  public final TextView agentName;

  @NonNull
  public final ImageView avatarImageView;

  /**
   * Not a child: bind fills this with the root itself, so card and getRoot() return the same
   * CardView.
   */
  @NonNull
  public final CardView card;

  @NonNull
  public final TextView companyAddress;

  @NonNull
  public final TextView companyName;

  @NonNull
  public final TextView endTime;

  @NonNull
  public final ConstraintLayout imageLayout;

  @NonNull
  public final FrameLayout leftViewContainer;

  @NonNull
  public final ImageView location;

  /**
   * Typed as plain View, so the lookup accepts whatever view class the layout uses for this id.
   */
  @NonNull
  public final View notVisitedLeftView;

  @NonNull
  public final ImageView ref;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final LinearLayout visitedLeftView;

  /**
   * Private, so bind is the only way to build an instance, and bind reaches this call only after
   * all fifteen child lookups have returned non-null.
   */
  private ItemPaymentListBinding(@NonNull CardView rootView, @NonNull ImageView agentImage,
      @NonNull ConstraintLayout agentImageLayout, @NonNull ConstraintLayout agentLayout,
      @NonNull TextView agentName, @NonNull ImageView avatarImageView, @NonNull CardView card,
      @NonNull TextView companyAddress, @NonNull TextView companyName, @NonNull TextView endTime,
      @NonNull ConstraintLayout imageLayout, @NonNull FrameLayout leftViewContainer,
      @NonNull ImageView location, @NonNull View notVisitedLeftView, @NonNull ImageView ref,
      @NonNull TextView startTime, @NonNull LinearLayout visitedLeftView) {
    this.rootView = rootView;
    this.agentImage = agentImage;
    this.agentImageLayout = agentImageLayout;
    this.agentLayout = agentLayout;
    this.agentName = agentName;
    this.avatarImageView = avatarImageView;
    this.card = card;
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
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaymentListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the row is returned detached and its root gets no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaymentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false and adds the view by hand afterwards, while the parent
    // still supplies layout params; with attachToParent true the parent must be non-null, or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_payment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaymentListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below; because id is
    // assigned before each lookup, it still holds the id that failed.
    missingId: {
      id = R.id.agentImage;
      ImageView agentImage = ViewBindings.findChildViewById(rootView, id);
      if (agentImage == null) {
        break missingId;
      }

      id = R.id.agentImageLayout;
      ConstraintLayout agentImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (agentImageLayout == null) {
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

      // A cast, not a lookup, so it cannot trigger the missing-id path; a root that is not a
      // CardView fails here with ClassCastException instead.
      CardView card = (CardView) rootView;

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
      FrameLayout leftViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (leftViewContainer == null) {
        break missingId;
      }

      id = R.id.location;
      ImageView location = ViewBindings.findChildViewById(rootView, id);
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

      // Reached only when every lookup succeeded; rootView is cast again for the root field while
      // the local card fills the separate card field.
      return new ItemPaymentListBinding((CardView) rootView, agentImage, agentImageLayout,
          agentLayout, agentName, avatarImageView, card, companyAddress, companyName, endTime,
          imageLayout, leftViewContainer, location, notVisitedLeftView, ref, startTime,
          visitedLeftView);
    }
    // Turns the numeric id into its full resource name in package:type/entry form, so when
    // companyName is the first child not found the message ends in :id/companyName, and the ids
    // after it are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
