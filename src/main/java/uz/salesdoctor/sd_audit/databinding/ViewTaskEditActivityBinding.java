/*
 * Binds R.layout.view_task_edit_activity, a ConstraintLayout screen with an editable task field,
 * two buttons, a toolbar and an included photo-list layout. inflate builds the view tree and calls
 * bind, which looks up each child by id in a fixed order. The included layout is found as a plain
 * View and then wrapped in its own EditTaskPhotoListBinding, which this class stores as a field. A
 * missing view stops bind with a NullPointerException naming that id.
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

public final class ViewTaskEditActivityBinding implements ViewBinding {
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
     * A nested binding rather than a view: reach the included layout's children through this
     * object's own fields.
     */
    @NonNull
    public final EditTaskPhotoListBinding includeEditTaskPhotoList;

    @NonNull
    public final Button saveBtn;

    /**
     * Here taskEt is an EditText, unlike the TextView of the same name in ViewTaskActivityBinding,
     * so its text can be edited and read back with getText.
     */
    @NonNull
    public final EditText taskEt;

    @NonNull
    public final TextView taskTypeSpinner;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Private, so instances come only from bind, which supplies each view after its lookup
     * succeeded.
     */
    private ViewTaskEditActivityBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout bottomLayout, @NonNull Button cancelBtn,
            @NonNull TextView completionDate, @NonNull TextView executorSpinner,
            @NonNull Guideline guideline,
            @NonNull EditTaskPhotoListBinding includeEditTaskPhotoList, @NonNull Button saveBtn,
            @NonNull EditText taskEt, @NonNull TextView taskTypeSpinner,
            @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.bottomLayout = bottomLayout;
        this.cancelBtn = cancelBtn;
        this.completionDate = completionDate;
        this.executorSpinner = executorSpinner;
        this.guideline = guideline;
        this.includeEditTaskPhotoList = includeEditTaskPhotoList;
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
    public static ViewTaskEditActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewTaskEditActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false and attaching by hand keeps the layout's own root
        // for bind; with attachToParent true the parent must not be null, or addView throws.
        View root = inflater.inflate(R.layout.view_task_edit_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewTaskEditActivityBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each lookup sets id first, so a break leaves id naming the missing view for the error
        // lines after the block.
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

            id = R.id.include_edit_task_photo_list;
            // The include's root is looked up as a plain View and null-checked like the other
            // views. Only the binding built from it is stored.
            View includeEditTaskPhotoList = ViewBindings.findChildViewById(rootView, id);
            if (includeEditTaskPhotoList == null) {
                break missingId;
            }
            // Any checks on the included layout's own children happen inside this call, before the
            // remaining lookups run; the labeled block here only covers the include's root.
            EditTaskPhotoListBinding binding_includeEditTaskPhotoList = EditTaskPhotoListBinding.bind(includeEditTaskPhotoList);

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

            // Passes the nested binding, not the include's view; the cast assumes the layout root
            // is a ConstraintLayout and throws ClassCastException otherwise.
            return new ViewTaskEditActivityBinding((ConstraintLayout) rootView, bottomLayout,
                    cancelBtn, completionDate, executorSpinner, guideline,
                    binding_includeEditTaskPhotoList, saveBtn, taskEt, taskTypeSpinner, toolbar);
        }
        // For example, if saveBtn is absent, id still holds R.id.saveBtn and the message ends in
        // :id/saveBtn.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
