/*
 * Binds one report-details row whose root is a LinearLayout, exposing client, date and reason
 * text, an image view, a bottom view and the root again as layoutView. Both inflate overloads
 * finish in bind, which looks up five children by id in order and throws NullPointerException
 * naming the first missing one.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uz.salesdoctor.sd_audit.R;

public final class ItemReportDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View bottomView;

  @NonNull
  public final TextView clientView;

  @NonNull
  public final TextView dateView;

  /**
   * Same object as the root; bind assigns it from rootView by cast, not by id.
   */
  @NonNull
  public final LinearLayout layoutView;

  @NonNull
  public final TextView reasonView;

  @NonNull
  public final ImageView visitByGpsView;

  private ItemReportDetailsBinding(@NonNull LinearLayout rootView, @NonNull View bottomView,
      @NonNull TextView clientView, @NonNull TextView dateView, @NonNull LinearLayout layoutView,
      @NonNull TextView reasonView, @NonNull ImageView visitByGpsView) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.clientView = clientView;
    this.dateView = dateView;
    this.layoutView = layoutView;
    this.reasonView = reasonView;
    this.visitByGpsView = visitByGpsView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReportDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReportDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, then added by hand when asked; parent must be non-null in that
    // case or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_report_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReportDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.bottomView;
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.clientView;
      TextView clientView = ViewBindings.findChildViewById(rootView, id);
      if (clientView == null) {
        break missingId;
      }

      id = R.id.dateView;
      TextView dateView = ViewBindings.findChildViewById(rootView, id);
      if (dateView == null) {
        break missingId;
      }

      // This cast sits between lookups yet cannot take the missing-id path: a root that is not a
      // LinearLayout throws ClassCastException here, after bottomView, clientView and dateView
      // were already found.
      LinearLayout layoutView = (LinearLayout) rootView;

      id = R.id.reasonView;
      TextView reasonView = ViewBindings.findChildViewById(rootView, id);
      if (reasonView == null) {
        break missingId;
      }

      id = R.id.visitByGpsView;
      ImageView visitByGpsView = ViewBindings.findChildViewById(rootView, id);
      if (visitByGpsView == null) {
        break missingId;
      }

      // rootView is cast a second time for the root field; both casts yield the same object, so
      // layoutView and getRoot() are interchangeable.
      return new ItemReportDetailsBinding((LinearLayout) rootView, bottomView, clientView, dateView,
          layoutView, reasonView, visitByGpsView);
    }
    // If the layout lacks reasonView, for example, the message names reasonView and visitByGpsView
    // is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
