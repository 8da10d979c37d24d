/*
 * Inflates or wraps the add_store_point_layout form and resolves thirty-one required children into
 * public final fields: seven EditTexts, nine TextViews, seven CheckBoxes, a Button, a
 * NestedScrollView, a Toolbar, layout containers, an ImageView and a nested
 * AddStorePhotoListBinding for the included photo list. inflate produces the root and defers to
 * bind, which runs one lookup per child in alphabetical field order and then passes them all to
 * the private constructor. A missing child aborts with a NullPointerException naming its id,
 * except inside the include, whose own children are checked by AddStorePhotoListBinding.bind with
 * its own message.
 */
package uz.salesdoctor.sd_audit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uz.salesdoctor.sd_audit.R;

/** A view binding for the {@code add_store_point_layout.xml} layout file. */
public final class AddStorePointLayoutBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, typed as the ConstraintLayout that the cast in bind
   * guarantees.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * additional, additionalLayout, additionalTitle and iconAdditional are four separate views; the
   * binding records no relation between them, so showing or hiding any of them is up to the
   * caller.
   */
  @NonNull
  public final ConstraintLayout additional;

  @NonNull
  public final LinearLayout additionalLayout;

  @NonNull
  public final TextView additionalTitle;

  @NonNull
  public final EditText addressEt;

  /**
   * Though named as spinners, agentSpinner and the other Spinner-suffixed fields are bound as
   * TextView, so only TextView methods are available on them without a cast.
   */
  @NonNull
  public final TextView agentSpinner;

  @NonNull
  public final TextView agentSpinnerTitle;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final TextView categorySpinner;

  @NonNull
  public final TextView chanelSpinner;

  @NonNull
  public final EditText contactPersonEt;

  @NonNull
  public final TextView dayOfWeekTitle;

  @NonNull
  public final EditText formSobEt;

  /**
   * One of seven independent CheckBox fields (friday, mon, saturday, sunday, thurs, tues, wend);
   * the binding neither groups them nor reads their checked state.
   */
  @NonNull
  public final CheckBox friday;

  @NonNull
  public final ImageView iconAdditional;

  /**
   * Holds a whole child binding rather than a View; its addPhoto and recyclerView are reached
   * through it, and its getRoot returns the included view.
   */
  @NonNull
  public final AddStorePhotoListBinding includeAddStorePhotoList;

  @NonNull
  public final TextView locationOnMap;

  @NonNull
  public final CheckBox mon;

  @NonNull
  public final EditText nameEt;

  @NonNull
  public final EditText nearbyEt;

  @NonNull
  public final EditText officialNameEt;

  @NonNull
  public final EditText phoneNumberEt;

  @NonNull
  public final CheckBox saturday;

  @NonNull
  public final Button saveBtn;

  /**
   * A separate field; which other fields sit inside it is decided by the layout, not by this
   * class.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final CheckBox sunday;

  @NonNull
  public final TextView territorySpinner;

  @NonNull
  public final CheckBox thurs;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CheckBox tues;

  @NonNull
  public final TextView typeSpinner;

  @NonNull
  public final CheckBox wend;

  private AddStorePointLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout additional, @NonNull LinearLayout additionalLayout,
      @NonNull TextView additionalTitle, @NonNull EditText addressEt, @NonNull TextView agentSpinner,
      @NonNull TextView agentSpinnerTitle, @NonNull ConstraintLayout bottomLayout,
      @NonNull TextView categorySpinner, @NonNull TextView chanelSpinner,
      @NonNull EditText contactPersonEt, @NonNull TextView dayOfWeekTitle,
      @NonNull EditText formSobEt, @NonNull CheckBox friday, @NonNull ImageView iconAdditional,
      @NonNull AddStorePhotoListBinding includeAddStorePhotoList,
      @NonNull TextView locationOnMap, @NonNull CheckBox mon, @NonNull EditText nameEt,
      @NonNull EditText nearbyEt, @NonNull EditText officialNameEt, @NonNull EditText phoneNumberEt,
      @NonNull CheckBox saturday, @NonNull Button saveBtn, @NonNull NestedScrollView scrollView,
      @NonNull CheckBox sunday, @NonNull TextView territorySpinner, @NonNull CheckBox thurs,
      @NonNull Toolbar toolbar, @NonNull CheckBox tues, @NonNull TextView typeSpinner,
      @NonNull CheckBox wend) {
    this.rootView = rootView;
    this.additional = additional;
    this.additionalLayout = additionalLayout;
    this.additionalTitle = additionalTitle;
    this.addressEt = addressEt;
    this.agentSpinner = agentSpinner;
    this.agentSpinnerTitle = agentSpinnerTitle;
    this.bottomLayout = bottomLayout;
    this.categorySpinner = categorySpinner;
    this.chanelSpinner = chanelSpinner;
    this.contactPersonEt = contactPersonEt;
    this.dayOfWeekTitle = dayOfWeekTitle;
    this.formSobEt = formSobEt;
    this.friday = friday;
    this.iconAdditional = iconAdditional;
    // Stores the nested binding, which was built during bind before the remaining lookups ran.
    this.includeAddStorePhotoList = includeAddStorePhotoList;
    this.locationOnMap = locationOnMap;
    this.mon = mon;
    this.nameEt = nameEt;
    this.nearbyEt = nearbyEt;
    this.officialNameEt = officialNameEt;
    this.phoneNumberEt = phoneNumberEt;
    this.saturday = saturday;
    this.saveBtn = saveBtn;
    this.scrollView = scrollView;
    this.sunday = sunday;
    this.territorySpinner = territorySpinner;
    this.thurs = thurs;
    this.toolbar = toolbar;
    this.tues = tues;
    this.typeSpinner = typeSpinner;
    this.wend = wend;
  }

  /**
   * Returns the same root instance on every call, namely the view inflated here or passed to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddStorePointLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent, so the root gets no layout params from a parent and
    // is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddStorePointLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with false so attachment happens only in the addView below; parent, if given,
    // supplies layout params for the root.
    View root = inflater.inflate(R.layout.add_store_point_layout, parent, false);
    // attachToParent true with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflation finishes before bind runs, so a layout missing any child fails only after the full
    // tree is built.
    return bind(root);
  }

  @NonNull
  public static AddStorePointLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Lookups run in alphabetical field order, from additional to wend, and the first null leaves
    // the block with id still set to that view's id.
    missingId: {
      id = R.id.additional;
      ConstraintLayout additional = ViewBindings.findChildViewById(rootView, id);
      if (additional == null) {
        break missingId;
      }

      id = R.id.additionalLayout;
      LinearLayout additionalLayout = ViewBindings.findChildViewById(rootView, id);
      if (additionalLayout == null) {
        break missingId;
      }

      id = R.id.additionalTitle;
      TextView additionalTitle = ViewBindings.findChildViewById(rootView, id);
      if (additionalTitle == null) {
        break missingId;
      }

      id = R.id.addressEt;
      EditText addressEt = ViewBindings.findChildViewById(rootView, id);
      if (addressEt == null) {
        break missingId;
      }

      id = R.id.agentSpinner;
      TextView agentSpinner = ViewBindings.findChildViewById(rootView, id);
      if (agentSpinner == null) {
        break missingId;
      }

      id = R.id.agentSpinnerTitle;
      TextView agentSpinnerTitle = ViewBindings.findChildViewById(rootView, id);
      if (agentSpinnerTitle == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.categorySpinner;
      TextView categorySpinner = ViewBindings.findChildViewById(rootView, id);
      if (categorySpinner == null) {
        break missingId;
      }

      id = R.id.chanelSpinner;
      TextView chanelSpinner = ViewBindings.findChildViewById(rootView, id);
      if (chanelSpinner == null) {
        break missingId;
      }

      id = R.id.contactPersonEt;
      EditText contactPersonEt = ViewBindings.findChildViewById(rootView, id);
      if (contactPersonEt == null) {
        break missingId;
      }

      id = R.id.dayOfWeekTitle;
      TextView dayOfWeekTitle = ViewBindings.findChildViewById(rootView, id);
      if (dayOfWeekTitle == null) {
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

      id = R.id.iconAdditional;
      ImageView iconAdditional = ViewBindings.findChildViewById(rootView, id);
      if (iconAdditional == null) {
        break missingId;
      }

      // The included view is found by R.id.include_add_store_photo_list, the same way as every
      // other child.
      id = R.id.include_add_store_photo_list;
      View includeAddStorePhotoList = ViewBindings.findChildViewById(rootView, id);
      if (includeAddStorePhotoList == null) {
        break missingId;
      }
      // The included view is bound at once; if addPhoto or recyclerView is missing inside it, or
      // its root is not a ConstraintLayout, that call throws its own exception naming the inner
      // problem, and the later lookups here never run.
      AddStorePhotoListBinding binding_includeAddStorePhotoList = AddStorePhotoListBinding.bind(includeAddStorePhotoList);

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

      id = R.id.nearbyEt;
      EditText nearbyEt = ViewBindings.findChildViewById(rootView, id);
      if (nearbyEt == null) {
        break missingId;
      }

      id = R.id.officialNameEt;
      EditText officialNameEt = ViewBindings.findChildViewById(rootView, id);
      if (officialNameEt == null) {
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

      // saveBtn is only located here; the binding sets no click listener on it.
      id = R.id.saveBtn;
      Button saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.sunday;
      CheckBox sunday = ViewBindings.findChildViewById(rootView, id);
      if (sunday == null) {
        break missingId;
      }

      id = R.id.territorySpinner;
      TextView territorySpinner = ViewBindings.findChildViewById(rootView, id);
      if (territorySpinner == null) {
        break missingId;
      }

      id = R.id.thurs;
      CheckBox thurs = ViewBindings.findChildViewById(rootView, id);
      if (thurs == null) {
        break missingId;
      }

      // R.id.toolbar is shared with the other bindings' toolbars; each bind looks it up only below
      // its own root view.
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

      id = R.id.typeSpinner;
      TextView typeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (typeSpinner == null) {
        break missingId;
      }

      id = R.id.wend;
      CheckBox wend = ViewBindings.findChildViewById(rootView, id);
      if (wend == null) {
        break missingId;
      }

      // All thirty-one values reach the constructor in the same alphabetical order as the fields,
      // with the nested binding in place of the raw included view; the root cast requires a
      // ConstraintLayout.
      return new AddStorePointLayoutBinding((ConstraintLayout) rootView, additional,
          additionalLayout, additionalTitle, addressEt, agentSpinner, agentSpinnerTitle,
          bottomLayout, categorySpinner, chanelSpinner, contactPersonEt, dayOfWeekTitle, formSobEt,
          friday, iconAdditional, binding_includeAddStorePhotoList, locationOnMap, mon, nameEt,
          nearbyEt, officialNameEt, phoneNumberEt, saturday, saveBtn, scrollView, sunday,
          territorySpinner, thurs, toolbar, tues, typeSpinner, wend);
    }
    // Runs only after a break; for example, a layout lacking tues but holding every view checked
    // before it arrives here with id equal to R.id.tues, and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
