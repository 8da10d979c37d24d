/*
 * Binds the item_audit_list layout: an audit name, a product image, two check boxes, and four text
 * input fields each paired with a TextInputLayout. bind resolves fifteen children by id in a fixed
 * order and takes the root itself as card. The first absent id stops the binding with an exception
 * that names it. The inflate overloads only build the view tree and hand it to bind, so all three
 * entry points share the same checks.
 */
package uz.salesdoctor.sd_audit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import uz.salesdoctor.sd_audit.R;

public final class ItemAuditListBinding implements ViewBinding {
  /**
   * The root of the inflated tree. The card field below refers to this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView auditName;

  /**
   * Not found by id: bind assigns the root cast to ConstraintLayout, so card and getRoot return
   * one object.
   */
  @NonNull
  public final ConstraintLayout card;

  @NonNull
  public final LinearLayout dataInfo;

  /**
   * Each edit text and its matching layout are separate fields, and both must be present for bind
   * to succeed.
   */
  @NonNull
  public final TextInputEditText faceEt;

  @NonNull
  public final TextInputLayout faceLayout;

  @NonNull
  public final CheckBox firmBugCheck;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final ConstraintLayout productLayout;

  /**
   * Typed as a ConstraintLayout, not a RadioGroup, so RadioGroup methods such as check are not
   * available on it.
   */
  @NonNull
  public final ConstraintLayout radioGroup;

  @NonNull
  public final TextInputEditText remainedEt;

  @NonNull
  public final TextInputLayout remainedLayout;

  @NonNull
  public final TextInputEditText sizeEt;

  @NonNull
  public final TextInputLayout sizeLayout;

  @NonNull
  public final TextInputEditText soldEt;

  @NonNull
  public final TextInputLayout soldLayout;

  @NonNull
  public final CheckBox switchBtn;

  /**
   * The parameters follow field order. Several share a type, so a swapped argument such as sizeEt
   * for soldEt would compile yet bind the wrong view.
   */
  private ItemAuditListBinding(@NonNull ConstraintLayout rootView, @NonNull TextView auditName,
      @NonNull ConstraintLayout card, @NonNull LinearLayout dataInfo,
      @NonNull TextInputEditText faceEt, @NonNull TextInputLayout faceLayout,
      @NonNull CheckBox firmBugCheck, @NonNull ImageView productImage,
      @NonNull ConstraintLayout productLayout, @NonNull ConstraintLayout radioGroup,
      @NonNull TextInputEditText remainedEt, @NonNull TextInputLayout remainedLayout,
      @NonNull TextInputEditText sizeEt, @NonNull TextInputLayout sizeLayout,
      @NonNull TextInputEditText soldEt, @NonNull TextInputLayout soldLayout,
      @NonNull CheckBox switchBtn) {
    this.rootView = rootView;
    this.auditName = auditName;
    this.card = card;
    this.dataInfo = dataInfo;
    this.faceEt = faceEt;
    this.faceLayout = faceLayout;
    this.firmBugCheck = firmBugCheck;
    this.productImage = productImage;
    this.productLayout = productLayout;
    this.radioGroup = radioGroup;
    this.remainedEt = remainedEt;
    this.remainedLayout = remainedLayout;
    this.sizeEt = sizeEt;
    this.sizeLayout = sizeLayout;
    this.soldEt = soldEt;
    this.soldLayout = soldLayout;
    this.switchBtn = switchBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAuditListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAuditListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the addView call below. Passing true with a null parent fails there.
    View root = inflater.inflate(R.layout.item_audit_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAuditListBinding bind(@NonNull View rootView) {
    // Keeps the last attempted id. For example, if the first twelve lookups succeed and soldEt is
    // absent, the message names soldEt.
    int id;
    missingId: {
      id = R.id.auditName;
      TextView auditName = ViewBindings.findChildViewById(rootView, id);
      if (auditName == null) {
        break missingId;
      }

      // This cast sits between the auditName and dataInfo lookups. A root that is not a
      // ConstraintLayout throws ClassCastException before dataInfo is checked.
      ConstraintLayout card = (ConstraintLayout) rootView;

      id = R.id.dataInfo;
      LinearLayout dataInfo = ViewBindings.findChildViewById(rootView, id);
      if (dataInfo == null) {
        break missingId;
      }

      id = R.id.faceEt;
      TextInputEditText faceEt = ViewBindings.findChildViewById(rootView, id);
      if (faceEt == null) {
        break missingId;
      }

      id = R.id.faceLayout;
      TextInputLayout faceLayout = ViewBindings.findChildViewById(rootView, id);
      if (faceLayout == null) {
        break missingId;
      }

      id = R.id.firmBugCheck;
      CheckBox firmBugCheck = ViewBindings.findChildViewById(rootView, id);
      if (firmBugCheck == null) {
        break missingId;
      }

      id = R.id.productImage;
      ImageView productImage = ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.productLayout;
      ConstraintLayout productLayout = ViewBindings.findChildViewById(rootView, id);
      if (productLayout == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      ConstraintLayout radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.remainedEt;
      TextInputEditText remainedEt = ViewBindings.findChildViewById(rootView, id);
      if (remainedEt == null) {
        break missingId;
      }

      id = R.id.remainedLayout;
      TextInputLayout remainedLayout = ViewBindings.findChildViewById(rootView, id);
      if (remainedLayout == null) {
        break missingId;
      }

      id = R.id.sizeEt;
      TextInputEditText sizeEt = ViewBindings.findChildViewById(rootView, id);
      if (sizeEt == null) {
        break missingId;
      }

      id = R.id.sizeLayout;
      TextInputLayout sizeLayout = ViewBindings.findChildViewById(rootView, id);
      if (sizeLayout == null) {
        break missingId;
      }

      id = R.id.soldEt;
      TextInputEditText soldEt = ViewBindings.findChildViewById(rootView, id);
      if (soldEt == null) {
        break missingId;
      }

      id = R.id.soldLayout;
      TextInputLayout soldLayout = ViewBindings.findChildViewById(rootView, id);
      if (soldLayout == null) {
        break missingId;
      }

      id = R.id.switchBtn;
      CheckBox switchBtn = ViewBindings.findChildViewById(rootView, id);
      if (switchBtn == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as card. The remaining arguments must
      // match the constructor order exactly.
      return new ItemAuditListBinding((ConstraintLayout) rootView, auditName, card, dataInfo, faceEt,
          faceLayout, firmBugCheck, productImage, productLayout, radioGroup, remainedEt,
          remainedLayout, sizeEt, sizeLayout, soldEt, soldLayout, switchBtn);
    }
    // Turns the recorded id into its package-qualified resource name for the message, so the
    // missing view can be identified without decoding a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
