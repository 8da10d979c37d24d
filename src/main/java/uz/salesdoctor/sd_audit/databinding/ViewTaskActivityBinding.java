/*
 * Holds typed references to the id-bearing views of R.layout.view_task_activity: a LinearLayout
 * root with buttons, text views, guidelines, image containers, a check box and a toolbar. The
 * inflate overloads inflate the layout and hand the root to bind. bind resolves each child by id
 * in a fixed order and passes them all to the private constructor. Callers then read the public
 * final fields, which keep the same references for the life of the object. If any lookup comes
 * back null, bind stops and throws a NullPointerException naming the first id it could not find.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import uz.salesdoctor.sd_audit.R;

public final class ViewTaskActivityBinding implements ViewBinding {
    /**
     * Kept private and handed out through getRoot, which is the single root accessor the
     * ViewBinding interface requires.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button acceptBtn;

    @NonNull
    public final LinearLayout bottomButtonsLayout;

    @NonNull
    public final Button btnSave;

    /**
     * Guideline fields are invisible ConstraintLayout anchors that draw nothing; they are bound so
     * code can reposition them at runtime, for example with setGuidelinePercent, and every
     * constrained view moves with them.
     */
    @NonNull
    public final Guideline clientNameGuideline;

    @NonNull
    public final TextView clientNameView;

    /**
     * ConstraintLayout containers are bound as whole groups, so changing the visibility of one
     * shows or hides every view inside it at once.
     */
    @NonNull
    public final ConstraintLayout closeTaskView;

    @NonNull
    public final TextView commentTv;

    @NonNull
    public final TextView completionDate;

    @NonNull
    public final Guideline completionDateGuideline;

    @NonNull
    public final EditText editResult;

    /**
     * Declared as a TextView, so only text APIs are reachable through this field, whatever the id
     * suggests.
     */
    @NonNull
    public final TextView executorSpinner;

    @NonNull
    public final Guideline executorSpinnerGuideline;

    @NonNull
    public final ConstraintLayout imageDeleteLayout;

    @NonNull
    public final ConstraintLayout imageLayout;

    @NonNull
    public final ConstraintLayout imageResultView;

    @NonNull
    public final ImageView imgDeletePhoto;

    @NonNull
    public final ImageView imgResultPhoto;

    @NonNull
    public final Button rejectBtn;

    @NonNull
    public final LinearLayout resultContainer;

    /**
     * ShapeableImageView is a Material ImageView whose outline follows a ShapeAppearanceModel, so
     * corner shapes can be changed from code as well as from XML.
     */
    @NonNull
    public final ShapeableImageView resultImage;

    @NonNull
    public final TextView resultStatusView;

    @NonNull
    public final TextView statusTitle;

    @NonNull
    public final TextView statusTv;

    @NonNull
    public final TextView statusView;

    /**
     * taskEt is a TextView in this layout, not an EditText, so this field offers no editable-text
     * methods; the edit screen's binding has an EditText under the same name.
     */
    @NonNull
    public final TextView taskEt;

    @NonNull
    public final Guideline taskEtGuideline;

    @NonNull
    public final ConstraintLayout taskResultImageParent;

    @NonNull
    public final ConstraintLayout taskResultStatusLayout;

    /**
     * Typed as a CheckBox, so its state is read with isChecked and changed with setChecked.
     */
    @NonNull
    public final CheckBox taskResultStatusSwitch;

    @NonNull
    public final TextView taskResultTitleTextView;

    @NonNull
    public final Guideline taskTypeGuideline;

    @NonNull
    public final TextView taskTypeSpinner;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final ShapeableImageView userImageVie;

    @NonNull
    public final Guideline userImageVieGuideline;

    private ViewTaskActivityBinding(@NonNull LinearLayout rootView, @NonNull Button acceptBtn,
            @NonNull LinearLayout bottomButtonsLayout, @NonNull Button btnSave,
            @NonNull Guideline clientNameGuideline, @NonNull TextView clientNameView,
            @NonNull ConstraintLayout closeTaskView, @NonNull TextView commentTv,
            @NonNull TextView completionDate, @NonNull Guideline completionDateGuideline,
            @NonNull EditText editResult, @NonNull TextView executorSpinner,
            @NonNull Guideline executorSpinnerGuideline, @NonNull ConstraintLayout imageDeleteLayout,
            @NonNull ConstraintLayout imageLayout, @NonNull ConstraintLayout imageResultView,
            @NonNull ImageView imgDeletePhoto, @NonNull ImageView imgResultPhoto,
            @NonNull Button rejectBtn, @NonNull LinearLayout resultContainer,
            @NonNull ShapeableImageView resultImage, @NonNull TextView resultStatusView,
            @NonNull TextView statusTitle, @NonNull TextView statusTv, @NonNull TextView statusView,
            @NonNull TextView taskEt, @NonNull Guideline taskEtGuideline,
            @NonNull ConstraintLayout taskResultImageParent,
            @NonNull ConstraintLayout taskResultStatusLayout, @NonNull CheckBox taskResultStatusSwitch,
            @NonNull TextView taskResultTitleTextView, @NonNull Guideline taskTypeGuideline,
            @NonNull TextView taskTypeSpinner, @NonNull Toolbar toolbar,
            @NonNull ShapeableImageView userImageVie, @NonNull Guideline userImageVieGuideline) {
        this.rootView = rootView;
        this.acceptBtn = acceptBtn;
        this.bottomButtonsLayout = bottomButtonsLayout;
        this.btnSave = btnSave;
        this.clientNameGuideline = clientNameGuideline;
        this.clientNameView = clientNameView;
        this.closeTaskView = closeTaskView;
        this.commentTv = commentTv;
        this.completionDate = completionDate;
        this.completionDateGuideline = completionDateGuideline;
        this.editResult = editResult;
        this.executorSpinner = executorSpinner;
        this.executorSpinnerGuideline = executorSpinnerGuideline;
        this.imageDeleteLayout = imageDeleteLayout;
        this.imageLayout = imageLayout;
        this.imageResultView = imageResultView;
        this.imgDeletePhoto = imgDeletePhoto;
        this.imgResultPhoto = imgResultPhoto;
        this.rejectBtn = rejectBtn;
        this.resultContainer = resultContainer;
        this.resultImage = resultImage;
        this.resultStatusView = resultStatusView;
        this.statusTitle = statusTitle;
        this.statusTv = statusTv;
        this.statusView = statusView;
        this.taskEt = taskEt;
        this.taskEtGuideline = taskEtGuideline;
        this.taskResultImageParent = taskResultImageParent;
        this.taskResultStatusLayout = taskResultStatusLayout;
        this.taskResultStatusSwitch = taskResultStatusSwitch;
        this.taskResultTitleTextView = taskResultTitleTextView;
        this.taskTypeGuideline = taskTypeGuideline;
        this.taskTypeSpinner = taskTypeSpinner;
        this.toolbar = toolbar;
        this.userImageVie = userImageVie;
        this.userImageVieGuideline = userImageVieGuideline;
    }

    /**
     * Returns the same LinearLayout that bind cast and stored; this root must be attached, for
     * example through setContentView, before any bound child is shown.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and false, so the XML root's layout_ attributes are not resolved
     * against any parent and the returned root is detached.
     */
    @NonNull
    public static ViewTaskActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewTaskActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false and attaching afterwards with addView means bind
        // always receives this layout's own root; inflating with true would return the parent, and
        // the LinearLayout cast in bind would then fail.
        View root = inflater.inflate(R.layout.view_task_activity, parent, false);
        // With attachToParent true a null parent makes addView throw a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewTaskActivityBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The labeled block gives every failed lookup one exit: break skips the final return,
        // leaving id set to the view that was missing, and control falls to the error lines after
        // the block.
        missingId: {
            // Lookups run in this fixed order and stop at the first miss, so if both acceptBtn and
            // toolbar are absent, only acceptBtn's name appears in the message.
            id = R.id.acceptBtn;
            // findChildViewById is generic and its result is cast to the local's type, so a view
            // with this id but another class fails with ClassCastException here, not with the
            // missing-id message.
            Button acceptBtn = ViewBindings.findChildViewById(rootView, id);
            if (acceptBtn == null) {
                break missingId;
            }

            // Each step reassigns id before its lookup, so when a break happens id always holds
            // the constant of the lookup that just failed.
            id = R.id.bottomButtonsLayout;
            LinearLayout bottomButtonsLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomButtonsLayout == null) {
                break missingId;
            }

            id = R.id.btnSave;
            Button btnSave = ViewBindings.findChildViewById(rootView, id);
            if (btnSave == null) {
                break missingId;
            }

            id = R.id.clientNameGuideline;
            Guideline clientNameGuideline = ViewBindings.findChildViewById(rootView, id);
            if (clientNameGuideline == null) {
                break missingId;
            }

            id = R.id.clientNameView;
            TextView clientNameView = ViewBindings.findChildViewById(rootView, id);
            if (clientNameView == null) {
                break missingId;
            }

            id = R.id.closeTaskView;
            ConstraintLayout closeTaskView = ViewBindings.findChildViewById(rootView, id);
            if (closeTaskView == null) {
                break missingId;
            }

            id = R.id.commentTv;
            TextView commentTv = ViewBindings.findChildViewById(rootView, id);
            if (commentTv == null) {
                break missingId;
            }

            id = R.id.completionDate;
            TextView completionDate = ViewBindings.findChildViewById(rootView, id);
            if (completionDate == null) {
                break missingId;
            }

            id = R.id.completionDateGuideline;
            Guideline completionDateGuideline = ViewBindings.findChildViewById(rootView, id);
            if (completionDateGuideline == null) {
                break missingId;
            }

            id = R.id.editResult;
            EditText editResult = ViewBindings.findChildViewById(rootView, id);
            if (editResult == null) {
                break missingId;
            }

            id = R.id.executorSpinner;
            TextView executorSpinner = ViewBindings.findChildViewById(rootView, id);
            if (executorSpinner == null) {
                break missingId;
            }

            id = R.id.executorSpinnerGuideline;
            Guideline executorSpinnerGuideline = ViewBindings.findChildViewById(rootView, id);
            if (executorSpinnerGuideline == null) {
                break missingId;
            }

            id = R.id.imageDeleteLayout;
            ConstraintLayout imageDeleteLayout = ViewBindings.findChildViewById(rootView, id);
            if (imageDeleteLayout == null) {
                break missingId;
            }

            id = R.id.imageLayout;
            ConstraintLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
            if (imageLayout == null) {
                break missingId;
            }

            id = R.id.imageResultView;
            ConstraintLayout imageResultView = ViewBindings.findChildViewById(rootView, id);
            if (imageResultView == null) {
                break missingId;
            }

            id = R.id.imgDeletePhoto;
            ImageView imgDeletePhoto = ViewBindings.findChildViewById(rootView, id);
            if (imgDeletePhoto == null) {
                break missingId;
            }

            id = R.id.imgResultPhoto;
            ImageView imgResultPhoto = ViewBindings.findChildViewById(rootView, id);
            if (imgResultPhoto == null) {
                break missingId;
            }

            id = R.id.rejectBtn;
            Button rejectBtn = ViewBindings.findChildViewById(rootView, id);
            if (rejectBtn == null) {
                break missingId;
            }

            id = R.id.resultContainer;
            LinearLayout resultContainer = ViewBindings.findChildViewById(rootView, id);
            if (resultContainer == null) {
                break missingId;
            }

            id = R.id.resultImage;
            ShapeableImageView resultImage = ViewBindings.findChildViewById(rootView, id);
            if (resultImage == null) {
                break missingId;
            }

            id = R.id.resultStatusView;
            TextView resultStatusView = ViewBindings.findChildViewById(rootView, id);
            if (resultStatusView == null) {
                break missingId;
            }

            id = R.id.statusTitle;
            TextView statusTitle = ViewBindings.findChildViewById(rootView, id);
            if (statusTitle == null) {
                break missingId;
            }

            id = R.id.statusTv;
            TextView statusTv = ViewBindings.findChildViewById(rootView, id);
            if (statusTv == null) {
                break missingId;
            }

            id = R.id.statusView;
            TextView statusView = ViewBindings.findChildViewById(rootView, id);
            if (statusView == null) {
                break missingId;
            }

            id = R.id.taskEt;
            TextView taskEt = ViewBindings.findChildViewById(rootView, id);
            if (taskEt == null) {
                break missingId;
            }

            id = R.id.taskEtGuideline;
            Guideline taskEtGuideline = ViewBindings.findChildViewById(rootView, id);
            if (taskEtGuideline == null) {
                break missingId;
            }

            // This id is snake_case while the field is camelCase, so a search of the layout XML
            // for taskResultImageParent will not find it; search for task_result_image_parent.
            id = R.id.task_result_image_parent;
            ConstraintLayout taskResultImageParent = ViewBindings.findChildViewById(rootView, id);
            if (taskResultImageParent == null) {
                break missingId;
            }

            id = R.id.taskResultStatusLayout;
            ConstraintLayout taskResultStatusLayout = ViewBindings.findChildViewById(rootView, id);
            if (taskResultStatusLayout == null) {
                break missingId;
            }

            id = R.id.taskResultStatusSwitch;
            CheckBox taskResultStatusSwitch = ViewBindings.findChildViewById(rootView, id);
            if (taskResultStatusSwitch == null) {
                break missingId;
            }

            id = R.id.task_result_title_text_view;
            TextView taskResultTitleTextView = ViewBindings.findChildViewById(rootView, id);
            if (taskResultTitleTextView == null) {
                break missingId;
            }

            id = R.id.taskTypeGuideline;
            Guideline taskTypeGuideline = ViewBindings.findChildViewById(rootView, id);
            if (taskTypeGuideline == null) {
                break missingId;
            }

            id = R.id.taskTypeSpinner;
            TextView taskTypeSpinner = ViewBindings.findChildViewById(rootView, id);
            if (taskTypeSpinner == null) {
                break missingId;
            }

            // The Toolbar is bound as a plain field, with no nested binding object, unlike
            // include_edit_task_photo_list in ViewTaskEditActivityBinding.
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.userImageVie;
            ShapeableImageView userImageVie = ViewBindings.findChildViewById(rootView, id);
            if (userImageVie == null) {
                break missingId;
            }

            id = R.id.userImageVieGuideline;
            Guideline userImageVieGuideline = ViewBindings.findChildViewById(rootView, id);
            if (userImageVieGuideline == null) {
                break missingId;
            }

            // Reached only when all 35 lookups succeeded; the cast assumes the layout root is a
            // LinearLayout and throws ClassCastException otherwise.
            return new ViewTaskActivityBinding((LinearLayout) rootView, acceptBtn,
                    bottomButtonsLayout, btnSave, clientNameGuideline, clientNameView, closeTaskView,
                    commentTv, completionDate, completionDateGuideline, editResult, executorSpinner,
                    executorSpinnerGuideline, imageDeleteLayout, imageLayout, imageResultView,
                    imgDeletePhoto, imgResultPhoto, rejectBtn, resultContainer, resultImage,
                    resultStatusView, statusTitle, statusTv, statusView, taskEt, taskEtGuideline,
                    taskResultImageParent, taskResultStatusLayout, taskResultStatusSwitch,
                    taskResultTitleTextView, taskTypeGuideline, taskTypeSpinner, toolbar,
                    userImageVie, userImageVieGuideline);
        }
        // getResourceName turns the int id into package:type/entry form, so when taskEt is missing
        // the message ends in :id/taskEt.
        String missingId = rootView.getResources().getResourceName(id);
        // bind also runs inside both inflate overloads, so a layout without one of these views
        // fails at inflation rather than on first use of a field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
