/*
 * Binds the audit_list_layout views (two Buttons, a RecyclerView, a MaterialSearchView, an
 * AppCompatImageView and a Toolbar under a LinearLayout root) to typed fields. The inflate
 * overloads create the layout and delegate to bind. bind resolves each child by id in declaration
 * order and builds the binding only when all six are present. Otherwise it throws a
 * NullPointerException carrying the resource name of the first missing id.
 */
package uz.salesdoctor.sd_audit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uz.salesdoctor.sd_audit.R;
import uz.salesdoctor.sd_audit.deprecated_lib.materialsearchview.MaterialSearchView;

public final class AuditListLayoutBinding implements ViewBinding {
  /**
   * Layout root, returned by getRoot; bind requires it to be a LinearLayout, or the cast at
   * construction fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final MaterialSearchView searchView;

  @NonNull
  public final AppCompatImageView sortByDone;

  @NonNull
  public final Toolbar toolbar;

  private AuditListLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button doneButton,
      @NonNull RecyclerView recyclerView, @NonNull Button saveButton,
      @NonNull MaterialSearchView searchView, @NonNull AppCompatImageView sortByDone,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.doneButton = doneButton;
    this.recyclerView = recyclerView;
    this.saveButton = saveButton;
    this.searchView = searchView;
    this.sortByDone = sortByDone;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuditListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment, so the root gets no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuditListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root itself, and attaching is done
    // separately, so bind receives that root; a true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.audit_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuditListLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error below.
    int id;
    missingId: {
      id = R.id.doneButton;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.saveButton;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.searchView;
      MaterialSearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.sortByDone;
      AppCompatImageView sortByDone = ViewBindings.findChildViewById(rootView, id);
      if (sortByDone == null) {
        break missingId;
      }

      // Toolbar is checked last, so a layout lacking both searchView and toolbar reports
      // searchView.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new AuditListLayoutBinding((LinearLayout) rootView, doneButton, recyclerView,
          saveButton, searchView, sortByDone, toolbar);
    }
    // getResourceName returns the full "package:type/entry" name, for example a message ending in
    // ":id/toolbar" when the toolbar is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
