/*
 * Binds the item_agent_list layout. bind looks up the radio button and the text view by id and
 * takes the root itself as container. It throws, naming the first id it cannot find, and both
 * inflate overloads end in bind.
 */
package uz.salesdoctor.sd_audit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uz.salesdoctor.sd_audit.R;

public final class ItemAgentListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioButton checkBox;

  /**
   * The same object that getRoot returns. bind sets it with a cast of the root, not with a lookup,
   * so it can never be reported missing.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView text;

  private ItemAgentListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton checkBox, @NonNull ConstraintLayout container,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.container = container;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAgentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAgentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false here and done below with addView, so a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_agent_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAgentListBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up. For example, when checkBox is found but text is not, id holds
    // R.id.text at the throw.
    int id;
    missingId: {
      id = R.id.checkBox;
      RadioButton checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      // This cast runs before the text lookup, so a root of the wrong type throws
      // ClassCastException even when text is also missing.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new ItemAgentListBinding((ConstraintLayout) rootView, checkBox, container, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
