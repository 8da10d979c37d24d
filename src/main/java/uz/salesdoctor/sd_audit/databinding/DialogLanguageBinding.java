/*
 * Binds the dialog_language layout, whose root is a LinearLayoutCompat, to two image views and two
 * constraint layouts. Both inflate overloads call bind. bind checks the four ids in order and
 * throws a NullPointerException naming the first one it cannot find.
 */
package uz.salesdoctor.sd_audit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uz.salesdoctor.sd_audit.R;

public final class DialogLanguageBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView imageLanguageRu;

  @NonNull
  public final ImageView imageLanguageUz;

  /**
   * Named sortByDate and sortByName, but these are simply the ids this layout uses. The binding
   * attaches no behaviour to them.
   */
  @NonNull
  public final ConstraintLayout sortByDate;

  @NonNull
  public final ConstraintLayout sortByName;

  private DialogLanguageBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView imageLanguageRu, @NonNull ImageView imageLanguageUz,
      @NonNull ConstraintLayout sortByDate, @NonNull ConstraintLayout sortByName) {
    this.rootView = rootView;
    this.imageLanguageRu = imageLanguageRu;
    this.imageLanguageUz = imageLanguageUz;
    this.sortByDate = sortByDate;
    this.sortByName = sortByName;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root itself; parent must be non-null when
    // attachToParent is true, because addView is then called on it.
    View root = inflater.inflate(R.layout.dialog_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLanguageBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its id can be reported.
    int id;
    // For example, if imageLanguageRu is found but imageLanguageUz is not, id is left as
    // R.id.imageLanguageUz and the two layouts are never searched.
    missingId: {
      id = R.id.imageLanguageRu;
      ImageView imageLanguageRu = ViewBindings.findChildViewById(rootView, id);
      if (imageLanguageRu == null) {
        break missingId;
      }

      id = R.id.imageLanguageUz;
      ImageView imageLanguageUz = ViewBindings.findChildViewById(rootView, id);
      if (imageLanguageUz == null) {
        break missingId;
      }

      id = R.id.sortByDate;
      ConstraintLayout sortByDate = ViewBindings.findChildViewById(rootView, id);
      if (sortByDate == null) {
        break missingId;
      }

      id = R.id.sortByName;
      ConstraintLayout sortByName = ViewBindings.findChildViewById(rootView, id);
      if (sortByName == null) {
        break missingId;
      }

      // Unlike the other bindings here, this one casts the root to LinearLayoutCompat, so a root
      // of another class throws ClassCastException.
      return new DialogLanguageBinding((LinearLayoutCompat) rootView, imageLanguageRu,
          imageLanguageUz, sortByDate, sortByName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
