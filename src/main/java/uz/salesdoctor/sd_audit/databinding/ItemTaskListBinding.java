/*
 * Binds the item_task_list tree, whose root is a CardView, and keeps typed references to the root
 * and twelve of its descendants. Callers either inflate through inflate, which hands the new tree
 * to bind, or bind an existing view directly. bind looks up each child by id in field order and
 * takes card from the root itself. It throws naming the first missing view, so a constructed
 * binding always has all fields set.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uz.salesdoctor.sd_audit.R;

public final class ItemTaskListBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView agentImage;

  @NonNull
  public final ConstraintLayout agentLayout;

  @NonNull
  public final TextView agentName;

  @NonNull
  public final CardView card;

  @NonNull
  public final TextView clientName;

  @NonNull
  public final TextView endDate;

  @NonNull
  public final ConstraintLayout endDateLayout;

  @NonNull
  public final ImageView endTimeImage;

  @NonNull
  public final ImageView imageIconView;

  @NonNull
  public final ConstraintLayout leftView;

  @NonNull
  public final TextView statusTv;

  @NonNull
  public final TextView taskTypeView;

  @NonNull
  public final ImageView userImageView;

  /**
   * Only bind calls this, after checking every view, so callers never see a partly filled binding.
   */
  private ItemTaskListBinding(@NonNull CardView rootView, @NonNull ImageView agentImage,
      @NonNull ConstraintLayout agentLayout, @NonNull TextView agentName, @NonNull CardView card,
      @NonNull TextView clientName, @NonNull TextView endDate,
      @NonNull ConstraintLayout endDateLayout, @NonNull ImageView endTimeImage,
      @NonNull ImageView imageIconView, @NonNull ConstraintLayout leftView,
      @NonNull TextView statusTv, @NonNull TextView taskTypeView, @NonNull ImageView userImageView) {
    this.rootView = rootView;
    this.agentImage = agentImage;
    this.agentLayout = agentLayout;
    this.agentName = agentName;
    this.card = card;
    this.clientName = clientName;
    this.endDate = endDate;
    this.endDateLayout = endDateLayout;
    this.endTimeImage = endTimeImage;
    this.imageIconView = imageIconView;
    this.leftView = leftView;
    this.statusTv = statusTv;
    this.taskTypeView = taskTypeView;
    this.userImageView = userImageView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTaskListBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching, so the root's layout parameters from the XML are
    // dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTaskListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and lets the branch below do any attaching, so bind always receives the
    // item's own CardView root rather than the parent.
    View root = inflater.inflate(R.layout.item_task_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTaskListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this block with id holding that view's id; falling through
    // to the return means all views were found.
    missingId: {
      id = R.id.agentImage;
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

      // The root is the card, so no lookup is done; a root that is not a CardView throws
      // ClassCastException here, after the first three lookups have passed.
      CardView card = (CardView) rootView;

      id = R.id.clientName;
      TextView clientName = ViewBindings.findChildViewById(rootView, id);
      if (clientName == null) {
        break missingId;
      }

      id = R.id.endDate;
      TextView endDate = ViewBindings.findChildViewById(rootView, id);
      if (endDate == null) {
        break missingId;
      }

      id = R.id.endDateLayout;
      ConstraintLayout endDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (endDateLayout == null) {
        break missingId;
      }

      id = R.id.endTimeImage;
      ImageView endTimeImage = ViewBindings.findChildViewById(rootView, id);
      if (endTimeImage == null) {
        break missingId;
      }

      id = R.id.imageIconView;
      ImageView imageIconView = ViewBindings.findChildViewById(rootView, id);
      if (imageIconView == null) {
        break missingId;
      }

      id = R.id.leftView;
      ConstraintLayout leftView = ViewBindings.findChildViewById(rootView, id);
      if (leftView == null) {
        break missingId;
      }

      id = R.id.statusTv;
      TextView statusTv = ViewBindings.findChildViewById(rootView, id);
      if (statusTv == null) {
        break missingId;
      }

      id = R.id.taskTypeView;
      TextView taskTypeView = ViewBindings.findChildViewById(rootView, id);
      if (taskTypeView == null) {
        break missingId;
      }

      id = R.id.userImageView;
      ImageView userImageView = ViewBindings.findChildViewById(rootView, id);
      if (userImageView == null) {
        break missingId;
      }

      // rootView is cast again for the root field, so it and card end up as the same object.
      return new ItemTaskListBinding((CardView) rootView, agentImage, agentLayout, agentName, card,
          clientName, endDate, endDateLayout, endTimeImage, imageIconView, leftView, statusTv,
          taskTypeView, userImageView);
    }
    // Example: if statusTv is absent, the nine lookups before it pass, id equals R.id.statusTv,
    // and getResourceName turns it into that entry's full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown at bind time so that a layout missing a view fails immediately instead of leaving a
    // null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
