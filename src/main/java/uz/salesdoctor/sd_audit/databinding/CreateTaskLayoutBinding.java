/*
 * Holds typed references to the views of the create_task_layout layout, so callers reach them
 * without repeated id lookups. Both inflate overloads inflate the layout and pass its root to
 * bind, and callers with a view inflated some other way can call bind directly. bind finds each
 * required child by id in a fixed order and hands them to the private constructor. The included
 * photo-list section is wrapped in its own AddTaskPhotoListBinding, so its children are reached
 * through that object. The first absent child stops binding with a NullPointerException naming its
 * id.
 */
package uz.salesdoctor.sd_audit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uz.salesdoctor.sd_audit.R;

public final class CreateTaskLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated layout, exposed through getRoot; bind fills it by casting the view it was
   * given to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final TextView completionDate;

  @NonNull
  public final TextView executorSpinner;

  @NonNull
  public final Guideline guideline;

  /**
   * A nested binding rather than a plain view: bind builds it from the included view before the
   * later lookups run.
   */
  @NonNull
  public final AddTaskPhotoListBinding includeAddTaskPhotoList;

  @NonNull
  public final Button saveBtn;

  @NonNull
  public final EditText taskEt;

  @NonNull
  public final TextView taskTypeSpinner;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so instances come only from bind, once every lookup has returned a non-null view.
   */
  private CreateTaskLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomLayout, @NonNull Button cancelBtn,
      @NonNull TextView completionDate, @NonNull TextView executorSpinner,
      @NonNull Guideline guideline, @NonNull AddTaskPhotoListBinding includeAddTaskPhotoList,
      @NonNull Button saveBtn, @NonNull EditText taskEt, @NonNull TextView taskTypeSpinner,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.cancelBtn = cancelBtn;
    this.completionDate = completionDate;
    this.executorSpinner = executorSpinner;
    this.guideline = guideline;
    this.includeAddTaskPhotoList = includeAddTaskPhotoList;
    this.saveBtn = saveBtn;
    this.taskEt = taskEt;
    this.taskTypeSpinner = taskTypeSpinner;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateTaskLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreateTaskLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false because with true LayoutInflater returns the parent, not the
    // inflated root that bind needs; attaching is done below instead, and attachToParent true with
    // a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.create_task_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateTaskLayoutBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.bottomLayout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.cancelBtn;
      Button cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.completionDate;
      TextView completionDate = ViewBindings.findChildViewById(rootView, id);
      if (completionDate == null) {
        break missingId;
      }

      id = R.id.executorSpinner;
      TextView executorSpinner = ViewBindings.findChildViewById(rootView, id);
      if (executorSpinner == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.include_add_task_photo_list;
      View includeAddTaskPhotoList = ViewBindings.findChildViewById(rootView, id);
      if (includeAddTaskPhotoList == null) {
        break missingId;
      }
      // Binding the included layout can itself throw for one of its own missing children, and then
      // saveBtn and the lookups after it never run.
      AddTaskPhotoListBinding binding_includeAddTaskPhotoList = AddTaskPhotoListBinding.bind(includeAddTaskPhotoList);

      id = R.id.saveBtn;
      Button saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.taskEt;
      EditText taskEt = ViewBindings.findChildViewById(rootView, id);
      if (taskEt == null) {
        break missingId;
      }

      id = R.id.taskTypeSpinner;
      TextView taskTypeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (taskTypeSpinner == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new CreateTaskLayoutBinding((ConstraintLayout) rootView, bottomLayout, cancelBtn,
          completionDate, executorSpinner, guideline, binding_includeAddTaskPhotoList, saveBtn,
          taskEt, taskTypeSpinner, toolbar);
    }
    // Reached only through a break; if bottomLayout and cancelBtn are both absent, only
    // bottomLayout is reported, since lookups stop at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
