/*
 * Maps the client_info_layout tree onto typed fields, one per required view, plus a nested
 * ClientInfoHeaderBinding for the included header. inflate builds the tree from the resource and
 * passes its root to bind. bind checks twenty-three ids in a fixed order, delegates the header to
 * ClientInfoHeaderBinding.bind, and calls the private constructor only when every lookup succeeds.
 * A failed lookup ends the search at once, so one call reports a single missing view, not all of
 * them. The resulting object just holds references; it keeps no other state and does not change
 * the views.
 */
package uz.salesdoctor.sd_audit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import uz.salesdoctor.sd_audit.R;

/**
 * Holds references only; each public field is final and set once by the constructor, so rebinding
 * means calling bind again for a new instance.
 */
public final class ClientInfoLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FloatingActionButton addImage;

  @NonNull
  public final TextView addQrCode;

  @NonNull
  public final RelativeLayout addQrLayout;

  @NonNull
  public final TextView addressTv;

  @NonNull
  public final TextView agentTitle;

  @NonNull
  public final TextView agentTv;

  @NonNull
  public final TextView chanelSpinner;

  @NonNull
  public final TextView clientName;

  @NonNull
  public final TextView contactTv;

  @NonNull
  public final EditText firmNameEt;

  @NonNull
  public final TextView formSobEt;

  /**
   * A nested binding rather than a View: its own getRoot returns the included header's root, and
   * its fields give the header's children.
   */
  @NonNull
  public final ClientInfoHeaderBinding includeInfoHeader;

  @NonNull
  public final TextView locationOnMap;

  @NonNull
  public final EditText nameEt;

  @NonNull
  public final LinearLayout namesLayout;

  @NonNull
  public final TextView orientationEt;

  @NonNull
  public final TextView phoneNumberEt;

  @NonNull
  public final TextView qrCode;

  @NonNull
  public final TextView qrCodeValue;

  @NonNull
  public final ImageView qrIcon;

  @NonNull
  public final TextView territoryTv;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView visitDaysTv;

  /**
   * Parameters follow the field order and bind passes them by position; most are TextView, so
   * swapping two compiles yet wires the wrong views.
   */
  private ClientInfoLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FloatingActionButton addImage, @NonNull TextView addQrCode,
      @NonNull RelativeLayout addQrLayout, @NonNull TextView addressTv,
      @NonNull TextView agentTitle, @NonNull TextView agentTv, @NonNull TextView chanelSpinner,
      @NonNull TextView clientName, @NonNull TextView contactTv, @NonNull EditText firmNameEt,
      @NonNull TextView formSobEt, @NonNull ClientInfoHeaderBinding includeInfoHeader,
      @NonNull TextView locationOnMap, @NonNull EditText nameEt, @NonNull LinearLayout namesLayout,
      @NonNull TextView orientationEt, @NonNull TextView phoneNumberEt, @NonNull TextView qrCode,
      @NonNull TextView qrCodeValue, @NonNull ImageView qrIcon, @NonNull TextView territoryTv,
      @NonNull Toolbar toolbar, @NonNull TextView visitDaysTv) {
    this.rootView = rootView;
    this.addImage = addImage;
    this.addQrCode = addQrCode;
    this.addQrLayout = addQrLayout;
    this.addressTv = addressTv;
    this.agentTitle = agentTitle;
    this.agentTv = agentTv;
    this.chanelSpinner = chanelSpinner;
    this.clientName = clientName;
    this.contactTv = contactTv;
    this.firmNameEt = firmNameEt;
    this.formSobEt = formSobEt;
    this.includeInfoHeader = includeInfoHeader;
    this.locationOnMap = locationOnMap;
    this.nameEt = nameEt;
    this.namesLayout = namesLayout;
    this.orientationEt = orientationEt;
    this.phoneNumberEt = phoneNumberEt;
    this.qrCode = qrCode;
    this.qrCodeValue = qrCodeValue;
    this.qrIcon = qrIcon;
    this.territoryTv = territoryTv;
    this.toolbar = toolbar;
    this.visitDaysTv = visitDaysTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the FrameLayout passed by bind, the same object inflate produced; use it as the
    // content view or add it to a container.
    return rootView;
  }

  @NonNull
  public static ClientInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClientInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the root is added below instead, so bind
    // always receives the layout root rather than parent.
    View root = inflater.inflate(R.layout.client_info_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClientInfoLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in this order, so the first missing id wins: if both qr_code and toolbar are
      // absent, the exception names qr_code.
      id = R.id.addImage;
      FloatingActionButton addImage = ViewBindings.findChildViewById(rootView, id);
      if (addImage == null) {
        break missingId;
      }

      id = R.id.add_qr_code;
      TextView addQrCode = ViewBindings.findChildViewById(rootView, id);
      if (addQrCode == null) {
        break missingId;
      }

      id = R.id.add_qr_layout;
      RelativeLayout addQrLayout = ViewBindings.findChildViewById(rootView, id);
      if (addQrLayout == null) {
        break missingId;
      }

      id = R.id.addressTv;
      TextView addressTv = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.chanelSpinner;
      TextView chanelSpinner = ViewBindings.findChildViewById(rootView, id);
      if (chanelSpinner == null) {
        break missingId;
      }

      id = R.id.clientName;
      TextView clientName = ViewBindings.findChildViewById(rootView, id);
      if (clientName == null) {
        break missingId;
      }

      id = R.id.contactTv;
      TextView contactTv = ViewBindings.findChildViewById(rootView, id);
      if (contactTv == null) {
        break missingId;
      }

      id = R.id.firmNameEt;
      // An EditText, unlike neighbours such as formSobEt that are plain TextViews; a view of
      // another class under this id fails the assignment with ClassCastException.
      EditText firmNameEt = ViewBindings.findChildViewById(rootView, id);
      if (firmNameEt == null) {
        break missingId;
      }

      id = R.id.formSobEt;
      TextView formSobEt = ViewBindings.findChildViewById(rootView, id);
      if (formSobEt == null) {
        break missingId;
      }

      id = R.id.include_info_header;
      // Found as a plain View because the include's root type is checked only by
      // ClientInfoHeaderBinding.bind, which casts it to ConstraintLayout.
      View includeInfoHeader = ViewBindings.findChildViewById(rootView, id);
      if (includeInfoHeader == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so a header lacking, say, its pager throws from the
      // nested bind naming pager, even if locationOnMap is also missing; that exception passes
      // straight out of this method.
      ClientInfoHeaderBinding binding_includeInfoHeader = ClientInfoHeaderBinding.bind(includeInfoHeader);

      id = R.id.locationOnMap;
      TextView locationOnMap = ViewBindings.findChildViewById(rootView, id);
      if (locationOnMap == null) {
        break missingId;
      }

      id = R.id.nameEt;
      EditText nameEt = ViewBindings.findChildViewById(rootView, id);
      if (nameEt == null) {
        break missingId;
      }

      id = R.id.namesLayout;
      // Typed as LinearLayout, so callers can add or remove child views; a different container
      // class under this id fails the assignment.
      LinearLayout namesLayout = ViewBindings.findChildViewById(rootView, id);
      if (namesLayout == null) {
        break missingId;
      }

      id = R.id.orientationEt;
      TextView orientationEt = ViewBindings.findChildViewById(rootView, id);
      if (orientationEt == null) {
        break missingId;
      }

      id = R.id.phoneNumberEt;
      TextView phoneNumberEt = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberEt == null) {
        break missingId;
      }

      id = R.id.qr_code;
      TextView qrCode = ViewBindings.findChildViewById(rootView, id);
      if (qrCode == null) {
        break missingId;
      }

      id = R.id.qr_code_value;
      TextView qrCodeValue = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeValue == null) {
        break missingId;
      }

      id = R.id.qr_icon;
      ImageView qrIcon = ViewBindings.findChildViewById(rootView, id);
      if (qrIcon == null) {
        break missingId;
      }

      id = R.id.territoryTv;
      TextView territoryTv = ViewBindings.findChildViewById(rootView, id);
      if (territoryTv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.visitDaysTv;
      TextView visitDaysTv = ViewBindings.findChildViewById(rootView, id);
      if (visitDaysTv == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded; requires the root to be a FrameLayout,
      // otherwise ClassCastException is thrown here.
      return new ClientInfoLayoutBinding((FrameLayout) rootView, addImage, addQrCode, addQrLayout,
          addressTv, agentTitle, agentTv, chanelSpinner, clientName, contactTv, firmNameEt, formSobEt,
          binding_includeInfoHeader, locationOnMap, nameEt, namesLayout, orientationEt, phoneNumberEt,
          qrCode, qrCodeValue, qrIcon, territoryTv, toolbar, visitDaysTv);
    }
    // Reached only via break, with id holding the first missing view's id; getResourceName gives
    // its qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
