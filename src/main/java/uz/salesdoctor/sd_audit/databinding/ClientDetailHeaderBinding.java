/*
 * Binds the client_detail_header views (four TextViews, four child ConstraintLayouts, two
 * ImageViews, two ImageButtons and a Button) to typed fields under a ConstraintLayout root.
 * inflate creates the layout and passes its root to bind, and bind may also be given an existing
 * root. bind looks up thirteen children by id in order, reuses the root itself for clientHeader,
 * and returns a binding only when all are found. The first missing id is turned into a
 * NullPointerException carrying its resource name.
 */
package uz.salesdoctor.sd_audit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uz.salesdoctor.sd_audit.R;

public final class ClientDetailHeaderBinding implements ViewBinding {
  /**
   * Root returned by getRoot; it is the same object as clientHeader.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView balance;

  @NonNull
  public final ConstraintLayout balanceLayout;

  @NonNull
  public final TextView balanceName;

  @NonNull
  public final ConstraintLayout bottomLayout;

  /**
   * Set from the root view in bind rather than from a child lookup, so it refers to the same view
   * as rootView.
   */
  @NonNull
  public final ConstraintLayout clientHeader;

  @NonNull
  public final ConstraintLayout clientInfoLayout;

  @NonNull
  public final TextView clientName;

  @NonNull
  public final ConstraintLayout clientPhotoView;

  @NonNull
  public final TextView companyName;

  @NonNull
  public final ImageView deletePhotoIcon;

  @NonNull
  public final Button infoLayout;

  @NonNull
  public final ImageButton locationIcon;

  @NonNull
  public final ImageButton locationShare;

  @NonNull
  public final ImageView noPhotoAvatar;

  private ClientDetailHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull TextView balance,
      @NonNull ConstraintLayout balanceLayout, @NonNull TextView balanceName,
      @NonNull ConstraintLayout bottomLayout, @NonNull ConstraintLayout clientHeader,
      @NonNull ConstraintLayout clientInfoLayout, @NonNull TextView clientName,
      @NonNull ConstraintLayout clientPhotoView, @NonNull TextView companyName,
      @NonNull ImageView deletePhotoIcon, @NonNull Button infoLayout,
      @NonNull ImageButton locationIcon, @NonNull ImageButton locationShare,
      @NonNull ImageView noPhotoAvatar) {
    this.rootView = rootView;
    this.balance = balance;
    this.balanceLayout = balanceLayout;
    this.balanceName = balanceName;
    this.bottomLayout = bottomLayout;
    this.clientHeader = clientHeader;
    this.clientInfoLayout = clientInfoLayout;
    this.clientName = clientName;
    this.clientPhotoView = clientPhotoView;
    this.companyName = companyName;
    this.deletePhotoIcon = deletePhotoIcon;
    this.infoLayout = infoLayout;
    this.locationIcon = locationIcon;
    this.locationShare = locationShare;
    this.noPhotoAvatar = noPhotoAvatar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClientDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root gets no parent layout params and is not added
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClientDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false gives bind the layout root itself; a true attachToParent
    // then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.client_detail_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClientDetailHeaderBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error below.
    int id;
    missingId: {
      // Lookups follow the field order; if balanceName and noPhotoAvatar are both absent, the
      // error names balanceName because it is checked third.
      id = R.id.balance;
      TextView balance = ViewBindings.findChildViewById(rootView, id);
      if (balance == null) {
        break missingId;
      }

      id = R.id.balanceLayout;
      ConstraintLayout balanceLayout = ViewBindings.findChildViewById(rootView, id);
      if (balanceLayout == null) {
        break missingId;
      }

      id = R.id.balanceName;
      TextView balanceName = ViewBindings.findChildViewById(rootView, id);
      if (balanceName == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      // clientHeader is not searched by id: it is the root view cast to ConstraintLayout, and id
      // is not updated here, so a failed cast raises ClassCastException rather than the
      // missing-view error.
      ConstraintLayout clientHeader = (ConstraintLayout) rootView;

      id = R.id.clientInfoLayout;
      ConstraintLayout clientInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (clientInfoLayout == null) {
        break missingId;
      }

      id = R.id.clientName;
      TextView clientName = ViewBindings.findChildViewById(rootView, id);
      if (clientName == null) {
        break missingId;
      }

      id = R.id.clientPhotoView;
      ConstraintLayout clientPhotoView = ViewBindings.findChildViewById(rootView, id);
      if (clientPhotoView == null) {
        break missingId;
      }

      id = R.id.companyName;
      TextView companyName = ViewBindings.findChildViewById(rootView, id);
      if (companyName == null) {
        break missingId;
      }

      id = R.id.deletePhotoIcon;
      ImageView deletePhotoIcon = ViewBindings.findChildViewById(rootView, id);
      if (deletePhotoIcon == null) {
        break missingId;
      }

      // The view under this id must be a Button; a view of another class makes the typed
      // assignment fail with ClassCastException instead of taking the null branch.
      id = R.id.infoLayout;
      Button infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.locationIcon;
      ImageButton locationIcon = ViewBindings.findChildViewById(rootView, id);
      if (locationIcon == null) {
        break missingId;
      }

      id = R.id.locationShare;
      ImageButton locationShare = ViewBindings.findChildViewById(rootView, id);
      if (locationShare == null) {
        break missingId;
      }

      id = R.id.noPhotoAvatar;
      ImageView noPhotoAvatar = ViewBindings.findChildViewById(rootView, id);
      if (noPhotoAvatar == null) {
        break missingId;
      }

      // Both the first argument and clientHeader refer to rootView, so the binding holds that view
      // twice under two names.
      return new ClientDetailHeaderBinding((ConstraintLayout) rootView, balance, balanceLayout,
          balanceName, bottomLayout, clientHeader, clientInfoLayout, clientName, clientPhotoView,
          companyName, deletePhotoIcon, infoLayout, locationIcon, locationShare, noPhotoAvatar);
    }
    // getResourceName returns the qualified "package:type/entry" form, so a missing locationShare
    // gives a message ending in ":id/locationShare".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
