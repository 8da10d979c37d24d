/*
 * Gives typed access to the custom_comment_dialog layout: a comment EditText, its enclosing
 * RelativeLayout and a title TextView. The inflate overloads inflate the layout and pass its root
 * to bind. bind looks up the three children by id in order and builds the object only when all of
 * them are found. Otherwise it throws a NullPointerException carrying the resource name of the
 * first missing id.
 */
package uz.salesdoctor.sd_audit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uz.salesdoctor.sd_audit.R;

public final class CustomCommentDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText commentEdit;

  @NonNull
  public final RelativeLayout commentEditLayout;

  @NonNull
  public final TextView title;

  /**
   * Private; only bind creates instances, after all three lookups succeed.
   */
  private CustomCommentDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText commentEdit, @NonNull RelativeLayout commentEditLayout,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.commentEdit = commentEdit;
    this.commentEditLayout = commentEditLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomCommentDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomCommentDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the view is added to parent only when attachToParent is
    // set, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.custom_comment_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomCommentDialogBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.commentEdit;
      EditText commentEdit = ViewBindings.findChildViewById(rootView, id);
      if (commentEdit == null) {
        break missingId;
      }

      id = R.id.commentEditLayout;
      RelativeLayout commentEditLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentEditLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of any other class throws
      // ClassCastException even after all three children are found.
      return new CustomCommentDialogBinding((ConstraintLayout) rootView, commentEdit,
          commentEditLayout, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
