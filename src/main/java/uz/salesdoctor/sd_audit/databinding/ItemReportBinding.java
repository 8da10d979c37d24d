/*
 * Binds the report item layout, a CardView root holding a ConstraintLayout, an image and a text
 * view. The inflate overloads funnel into bind, which looks up the three children in a fixed order
 * and builds the holder, or throws NullPointerException naming the first id it cannot find.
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

public final class ItemReportBinding implements ViewBinding {
  /**
   * There is no public card field here; the CardView root is reachable only through getRoot().
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout openReportView;

  @NonNull
  public final ImageView reportImageView;

  @NonNull
  public final TextView reportView;

  private ItemReportBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout openReportView, @NonNull ImageView reportImageView,
      @NonNull TextView reportView) {
    this.rootView = rootView;
    this.openReportView = openReportView;
    this.reportImageView = reportImageView;
    this.reportView = reportView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the returned root has no parent and no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReportBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The id variable is updated before each lookup, so the throw below reports exactly the
    // failing id; if reportImageView is absent, openReportView has already passed and reportView
    // is never looked up.
    missingId: {
      id = R.id.openReportView;
      ConstraintLayout openReportView = ViewBindings.findChildViewById(rootView, id);
      if (openReportView == null) {
        break missingId;
      }

      id = R.id.reportImageView;
      ImageView reportImageView = ViewBindings.findChildViewById(rootView, id);
      if (reportImageView == null) {
        break missingId;
      }

      id = R.id.reportView;
      TextView reportView = ViewBindings.findChildViewById(rootView, id);
      if (reportView == null) {
        break missingId;
      }

      return new ItemReportBinding((CardView) rootView, openReportView, reportImageView, reportView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
