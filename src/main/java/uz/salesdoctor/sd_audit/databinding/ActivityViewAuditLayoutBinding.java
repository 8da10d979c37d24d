/*
 * Binds the audit viewing screen: bind finds the toolbar, list, no-data text, a bottom card with
 * export, open and share buttons, and an included progress layout, which it wraps in its own
 * FragmentProgressLayoutBinding. The root ConstraintLayout is kept both privately for getRoot and
 * publicly as viewAuditLayout. Both inflate overloads inflate the layout and hand the root to
 * bind, and the first missing view stops binding with a NullPointerException naming its id.
 */
package uz.salesdoctor.sd_audit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uz.salesdoctor.sd_audit.R;

public final class ActivityViewAuditLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView bottomWindowParent;

  @NonNull
  public final Button btnExport;

  @NonNull
  public final Button btnOpenExcelFile;

  @NonNull
  public final Button btnShareExcelFile;

  @NonNull
  public final TextView noData;

  @NonNull
  public final FragmentProgressLayoutBinding progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ConstraintLayout viewAuditLayout;

  private ActivityViewAuditLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView bottomWindowParent, @NonNull Button btnExport,
      @NonNull Button btnOpenExcelFile, @NonNull Button btnShareExcelFile, @NonNull TextView noData,
      @NonNull FragmentProgressLayoutBinding progressBar, @NonNull RecyclerView recyclerView,
      @NonNull Toolbar toolbar, @NonNull ConstraintLayout viewAuditLayout) {
    this.rootView = rootView;
    this.bottomWindowParent = bottomWindowParent;
    this.btnExport = btnExport;
    this.btnOpenExcelFile = btnOpenExcelFile;
    this.btnShareExcelFile = btnShareExcelFile;
    this.noData = noData;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.viewAuditLayout = viewAuditLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViewAuditLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is inflated detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewAuditLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind expects; any
    // attaching is done below by addView on a parent that must then be non-null.
    View root = inflater.inflate(R.layout.activity_view_audit_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViewAuditLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.bottomWindowParent;
      CardView bottomWindowParent = ViewBindings.findChildViewById(rootView, id);
      if (bottomWindowParent == null) {
        break missingId;
      }

      id = R.id.btnExport;
      Button btnExport = ViewBindings.findChildViewById(rootView, id);
      if (btnExport == null) {
        break missingId;
      }

      id = R.id.btnOpenExcelFile;
      Button btnOpenExcelFile = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenExcelFile == null) {
        break missingId;
      }

      id = R.id.btnShareExcelFile;
      Button btnShareExcelFile = ViewBindings.findChildViewById(rootView, id);
      if (btnShareExcelFile == null) {
        break missingId;
      }

      id = R.id.no_data;
      TextView noData = ViewBindings.findChildViewById(rootView, id);
      if (noData == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // Found as a plain View and handed to FragmentProgressLayoutBinding.bind, which treats it as
      // the root of that layout.
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      // Runs before recyclerView and toolbar are looked up, so this call on the included view
      // happens first; its result, not the raw view, is stored in the progressBar field.
      FragmentProgressLayoutBinding binding_progressBar = FragmentProgressLayoutBinding.bind(progressBar);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Taken from the root only after every lookup succeeds, so a root of the wrong class throws
      // ClassCastException here rather than before the missing-view checks.
      ConstraintLayout viewAuditLayout = (ConstraintLayout) rootView;

      return new ActivityViewAuditLayoutBinding((ConstraintLayout) rootView, bottomWindowParent,
          btnExport, btnOpenExcelFile, btnShareExcelFile, noData, binding_progressBar, recyclerView,
          toolbar, viewAuditLayout);
    }
    // id is the last value assigned before the break, so if the no-data text is absent the message
    // shows no_data rather than the field name noData.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
