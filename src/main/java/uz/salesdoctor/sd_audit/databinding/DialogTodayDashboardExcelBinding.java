/*
 * Binds the dialog_today_dashboard_excel layout to typed fields: a LinearLayout root holding a
 * client name text, a filter layout, a line view and three text-and-card pairs for audit, photo
 * and poll. Both inflate overloads build the view tree and pass its root to bind, and bind can
 * also be called on a tree inflated elsewhere. bind looks up every child once, in a fixed order,
 * and either builds the binding or throws naming the first id it could not find.
 */
package uz.salesdoctor.sd_audit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uz.salesdoctor.sd_audit.R;

public final class DialogTodayDashboardExcelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView clientName;

  @NonNull
  public final ConstraintLayout filterLayout;

  @NonNull
  public final View lineView;

  @NonNull
  public final TextView openAudit;

  @NonNull
  public final CardView openAuditLayout;

  @NonNull
  public final TextView openPhoto;

  @NonNull
  public final CardView openPhotoLayout;

  @NonNull
  public final TextView openPoll;

  @NonNull
  public final CardView openPollLayout;

  /**
   * Private, so an instance can only come from bind, after all nine lookups have returned non-null
   * views.
   */
  private DialogTodayDashboardExcelBinding(@NonNull LinearLayout rootView,
      @NonNull TextView clientName, @NonNull ConstraintLayout filterLayout,
      @NonNull View lineView, @NonNull TextView openAudit, @NonNull CardView openAuditLayout,
      @NonNull TextView openPhoto, @NonNull CardView openPhotoLayout, @NonNull TextView openPoll,
      @NonNull CardView openPollLayout) {
    this.rootView = rootView;
    this.clientName = clientName;
    this.filterLayout = filterLayout;
    this.lineView = lineView;
    this.openAudit = openAudit;
    this.openAuditLayout = openAuditLayout;
    this.openPhoto = openPhoto;
    this.openPhotoLayout = openPhotoLayout;
    this.openPoll = openPoll;
    this.openPollLayout = openPollLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTodayDashboardExcelBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root element's layout parameters are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTodayDashboardExcelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout parameters are generated for it. Attaching is
    // done separately because inflating with attach set to true would return the parent rather
    // than this layout's root, and bind needs the root. When attachToParent is true, parent must
    // not be null.
    View root = inflater.inflate(R.layout.dialog_today_dashboard_excel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTodayDashboardExcelBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Each failed lookup breaks out of this labeled block while id still holds the failing id.
    // Reaching the return inside means all nine views were found.
    missingId: {
      id = R.id.client_name;
      // findChildViewById searches only the children of rootView and their descendants, never
      // rootView itself. It returns null when rootView is not a ViewGroup, so a wrong root already
      // fails at client_name.
      TextView clientName = ViewBindings.findChildViewById(rootView, id);
      if (clientName == null) {
        break missingId;
      }

      id = R.id.filterLayout;
      ConstraintLayout filterLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterLayout == null) {
        break missingId;
      }

      id = R.id.lineView;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      // The order of the lookups decides the message: if both open_audit and open_poll are absent,
      // only open_audit is reported.
      id = R.id.open_audit;
      TextView openAudit = ViewBindings.findChildViewById(rootView, id);
      if (openAudit == null) {
        break missingId;
      }

      id = R.id.open_audit_layout;
      CardView openAuditLayout = ViewBindings.findChildViewById(rootView, id);
      if (openAuditLayout == null) {
        break missingId;
      }

      id = R.id.open_photo;
      TextView openPhoto = ViewBindings.findChildViewById(rootView, id);
      if (openPhoto == null) {
        break missingId;
      }

      id = R.id.open_photo_layout;
      CardView openPhotoLayout = ViewBindings.findChildViewById(rootView, id);
      if (openPhotoLayout == null) {
        break missingId;
      }

      id = R.id.open_poll;
      TextView openPoll = ViewBindings.findChildViewById(rootView, id);
      if (openPoll == null) {
        break missingId;
      }

      id = R.id.open_poll_layout;
      CardView openPollLayout = ViewBindings.findChildViewById(rootView, id);
      if (openPollLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, even after every
      // lookup has succeeded.
      return new DialogTodayDashboardExcelBinding((LinearLayout) rootView, clientName, filterLayout,
          lineView, openAudit, openAuditLayout, openPhoto, openPhotoLayout, openPoll,
          openPollLayout);
    }
    // This line is reached only through a break. getResourceName turns the numeric id into its
    // full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
