/*
 * Gives typed access to the views of the dialog_report_details layout: a ConstraintLayout root
 * holding a data container, a no-data container, a progress bar, a RecyclerView and two text
 * views. Inflating goes through bind, which looks up all six children by ID in a fixed order and
 * builds the binding only when every one is present. The instance holds dataView, noDataView and
 * progressBar side by side, so whoever uses it decides which of them to show.
 */
package uz.salesdoctor.sd_audit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uz.salesdoctor.sd_audit.R;

public final class DialogReportDetailsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout dataView;

    @NonNull
    public final TextView dayVisit;

    @NonNull
    public final ConstraintLayout noDataView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView title;

    private DialogReportDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout dataView, @NonNull TextView dayVisit, @NonNull ConstraintLayout noDataView, @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView, @NonNull TextView title) {
        this.rootView = rootView;
        this.dataView = dataView;
        this.dayVisit = dayVisit;
        this.noDataView = noDataView;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogReportDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, which gives a root that is not attached
        // to any parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogReportDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the inflater returns the layout root itself, and addView below
        // does the attaching only on request. When attachToParent is true, a null parent fails at
        // addView with a NullPointerException.
        View root = inflater.inflate(R.layout.dialog_report_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogReportDetailsBinding bind(@NonNull View rootView) {
        // id is updated before each lookup, so the failure path below reports the view that was
        // being searched when a lookup failed.
        int id;
        missingId: {
            id = R.id.dataView;
            ConstraintLayout dataView = ViewBindings.findChildViewById(rootView, id);
            if (dataView == null) {
                // Leaving the labeled block skips construction and ends in the exception. For
                // example, a layout without dayVisit fails here, and noDataView, progressBar,
                // recyclerView and title are never searched.
                break missingId;
            }

            id = R.id.dayVisit;
            TextView dayVisit = ViewBindings.findChildViewById(rootView, id);
            if (dayVisit == null) {
                break missingId;
            }

            id = R.id.noDataView;
            ConstraintLayout noDataView = ViewBindings.findChildViewById(rootView, id);
            if (noDataView == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout; a layout whose top view is of another type
            // throws ClassCastException here.
            return new DialogReportDetailsBinding((ConstraintLayout) rootView, dataView, dayVisit, noDataView, progressBar, recyclerView, title);
        }
        // getResourceName gives the full resource name of the missing ID, which makes the message
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
