/*
 * Holds typed references to the views of the client_edit_layout layout, a ConstraintLayout-rooted
 * form of EditText inputs, TextViews, seven CheckBox fields, a save Button and a Toolbar. inflate
 * builds the tree from R.layout.client_edit_layout and passes its root to bind; bind can also be
 * called on a tree inflated elsewhere. bind resolves each child by ID in alphabetical field order
 * and only then calls the private constructor, so a returned binding has no null fields. The first
 * absent ID aborts bind with a NullPointerException naming it.
 */
package uz.salesdoctor.sd_audit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uz.salesdoctor.sd_audit.R;

/**
 * Unlike the detail binding, no public field mirrors the root, so getRoot() is the only way to
 * reach the ConstraintLayout.
 */
public final class ClientEditLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText addressTv;

  @NonNull
  public final TextView agentTitle;

  @NonNull
  public final TextView agentTv;

  @NonNull
  public final ConstraintLayout bottomLayout;

  /**
   * Declared and looked up as a TextView, so callers get TextView behaviour only; the lookup
   * succeeds for any TextView or subclass carrying this ID.
   */
  @NonNull
  public final TextView chanelSpinner;

  @NonNull
  public final EditText contactTv;

  @NonNull
  public final EditText firmNameEt;

  @NonNull
  public final EditText formSobEt;

  @NonNull
  public final CheckBox friday;

  @NonNull
  public final TextView locationOnMap;

  @NonNull
  public final CheckBox mon;

  @NonNull
  public final EditText nameEt;

  @NonNull
  public final LinearLayout namesLayout;

  @NonNull
  public final EditText orientationEt;

  @NonNull
  public final EditText phoneNumberEt;

  @NonNull
  public final CheckBox saturday;

  @NonNull
  public final Button saveBtn;

  @NonNull
  public final CheckBox sunday;

  @NonNull
  public final TextView territoryTv;

  @NonNull
  public final CheckBox thurs;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CheckBox tues;

  /**
   * Typed as LinearLayout, so it is a container whose children are not bound here; only the layout
   * itself is reachable through this field.
   */
  @NonNull
  public final LinearLayout visitDaysTv;

  @NonNull
  public final CheckBox wend;

  /**
   * Private, so instances come only from bind; it stores the references as given without checks.
   */
  private ClientEditLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull EditText addressTv,
      @NonNull TextView agentTitle, @NonNull TextView agentTv,
      @NonNull ConstraintLayout bottomLayout, @NonNull TextView chanelSpinner,
      @NonNull EditText contactTv, @NonNull EditText firmNameEt, @NonNull EditText formSobEt,
      @NonNull CheckBox friday, @NonNull TextView locationOnMap, @NonNull CheckBox mon,
      @NonNull EditText nameEt, @NonNull LinearLayout namesLayout, @NonNull EditText orientationEt,
      @NonNull EditText phoneNumberEt, @NonNull CheckBox saturday, @NonNull Button saveBtn,
      @NonNull CheckBox sunday, @NonNull TextView territoryTv, @NonNull CheckBox thurs,
      @NonNull Toolbar toolbar, @NonNull CheckBox tues, @NonNull LinearLayout visitDaysTv,
      @NonNull CheckBox wend) {
    this.rootView = rootView;
    this.addressTv = addressTv;
    this.agentTitle = agentTitle;
    this.agentTv = agentTv;
    this.bottomLayout = bottomLayout;
    this.chanelSpinner = chanelSpinner;
    this.contactTv = contactTv;
    this.firmNameEt = firmNameEt;
    this.formSobEt = formSobEt;
    this.friday = friday;
    this.locationOnMap = locationOnMap;
    this.mon = mon;
    this.nameEt = nameEt;
    this.namesLayout = namesLayout;
    this.orientationEt = orientationEt;
    this.phoneNumberEt = phoneNumberEt;
    this.saturday = saturday;
    this.saveBtn = saveBtn;
    this.sunday = sunday;
    this.territoryTv = territoryTv;
    this.thurs = thurs;
    this.toolbar = toolbar;
    this.tues = tues;
    this.visitDaysTv = visitDaysTv;
    this.wend = wend;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes are not turned into LayoutParams; the caller
   * supplies them when adding the root to a container.
   */
  @NonNull
  public static ClientEditLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClientEditLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the form's own root rather than parent, while
    // parent still shapes the LayoutParams.
    View root = inflater.inflate(R.layout.client_edit_layout, parent, false);
    // Requires a non-null parent when attachToParent is true; the root is attached before bind, so
    // it stays attached even if bind throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any tree whose root is a ConstraintLayout and which contains every listed ID; nothing
   * is inflated or attached.
   */
  @NonNull
  public static ClientEditLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // A failed lookup breaks out of this labeled block with id left at the failing ID; with wend
    // and toolbar both absent, toolbar is reported because lookups follow alphabetical field
    // order.
    missingId: {
      id = R.id.addressTv;
      EditText addressTv = ViewBindings.findChildViewById(rootView, id);
      if (addressTv == null) {
        break missingId;
      }

      id = R.id.agentTitle;
      TextView agentTitle = ViewBindings.findChildViewById(rootView, id);
      if (agentTitle == null) {
        break missingId;
      }

      id = R.id.agentTv;
      TextView agentTv = ViewBindings.findChildViewById(rootView, id);
      if (agentTv == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.chanelSpinner;
      TextView chanelSpinner = ViewBindings.findChildViewById(rootView, id);
      if (chanelSpinner == null) {
        break missingId;
      }

      id = R.id.contactTv;
      EditText contactTv = ViewBindings.findChildViewById(rootView, id);
      if (contactTv == null) {
        break missingId;
      }

      id = R.id.firmNameEt;
      EditText firmNameEt = ViewBindings.findChildViewById(rootView, id);
      if (firmNameEt == null) {
        break missingId;
      }

      id = R.id.formSobEt;
      EditText formSobEt = ViewBindings.findChildViewById(rootView, id);
      if (formSobEt == null) {
        break missingId;
      }

      id = R.id.friday;
      CheckBox friday = ViewBindings.findChildViewById(rootView, id);
      if (friday == null) {
        break missingId;
      }

      id = R.id.locationOnMap;
      TextView locationOnMap = ViewBindings.findChildViewById(rootView, id);
      if (locationOnMap == null) {
        break missingId;
      }

      id = R.id.mon;
      CheckBox mon = ViewBindings.findChildViewById(rootView, id);
      if (mon == null) {
        break missingId;
      }

      id = R.id.nameEt;
      EditText nameEt = ViewBindings.findChildViewById(rootView, id);
      if (nameEt == null) {
        break missingId;
      }

      id = R.id.namesLayout;
      LinearLayout namesLayout = ViewBindings.findChildViewById(rootView, id);
      if (namesLayout == null) {
        break missingId;
      }

      id = R.id.orientationEt;
      EditText orientationEt = ViewBindings.findChildViewById(rootView, id);
      if (orientationEt == null) {
        break missingId;
      }

      id = R.id.phoneNumberEt;
      EditText phoneNumberEt = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberEt == null) {
        break missingId;
      }

      id = R.id.saturday;
      CheckBox saturday = ViewBindings.findChildViewById(rootView, id);
      if (saturday == null) {
        break missingId;
      }

      id = R.id.saveBtn;
      Button saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.sunday;
      CheckBox sunday = ViewBindings.findChildViewById(rootView, id);
      if (sunday == null) {
        break missingId;
      }

      id = R.id.territoryTv;
      TextView territoryTv = ViewBindings.findChildViewById(rootView, id);
      if (territoryTv == null) {
        break missingId;
      }

      id = R.id.thurs;
      CheckBox thurs = ViewBindings.findChildViewById(rootView, id);
      if (thurs == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tues;
      CheckBox tues = ViewBindings.findChildViewById(rootView, id);
      if (tues == null) {
        break missingId;
      }

      id = R.id.visitDaysTv;
      LinearLayout visitDaysTv = ViewBindings.findChildViewById(rootView, id);
      if (visitDaysTv == null) {
        break missingId;
      }

      id = R.id.wend;
      CheckBox wend = ViewBindings.findChildViewById(rootView, id);
      if (wend == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup has succeeded, so a root of the wrong type
      // surfaces as ClassCastException only when all children were found.
      return new ClientEditLayoutBinding((ConstraintLayout) rootView, addressTv, agentTitle,
          agentTv, bottomLayout, chanelSpinner, contactTv, firmNameEt, formSobEt, friday,
          locationOnMap, mon, nameEt, namesLayout, orientationEt, phoneNumberEt, saturday, saveBtn,
          sunday, territoryTv, thurs, toolbar, tues, visitDaysTv, wend);
    }
    // Converts the failing ID into its full package:type/entry resource name so the message names
    // the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing at bind time means no caller ever holds a binding with a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
