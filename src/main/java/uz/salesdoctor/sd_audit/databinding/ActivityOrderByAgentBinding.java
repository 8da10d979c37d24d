/*
 * View binding for activity_order_by_agent: a toolbar, a date range label, three lists, a progress
 * bar, a data block and an empty-state block. bind looks up nine required views and either returns
 * them together or throws NullPointerException naming the first absent one.
 */
package uz.salesdoctor.sd_audit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uz.salesdoctor.sd_audit.R;

public final class ActivityOrderByAgentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * dataView and emptyData are both required, so the layout must contain both.
     */
    @NonNull
    public final LinearLayout dataView;

    @NonNull
    public final LinearLayout emptyData;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final RecyclerView filterRecyclerView;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final TextView rangeDateView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final RecyclerView statusRecyclerView;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Parameters follow the field order, which matches the order in which bind looks the views up.
     */
    private ActivityOrderByAgentBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout dataView, @NonNull LinearLayout emptyData, @NonNull TextView emptyText, @NonNull RecyclerView filterRecyclerView, @NonNull ProgressBar progress, @NonNull TextView rangeDateView, @NonNull RecyclerView recyclerView, @NonNull RecyclerView statusRecyclerView, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.dataView = dataView;
        this.emptyData = emptyData;
        this.emptyText = emptyText;
        this.filterRecyclerView = filterRecyclerView;
        this.progress = progress;
        this.rangeDateView = rangeDateView;
        this.recyclerView = recyclerView;
        this.statusRecyclerView = statusRecyclerView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityOrderByAgentBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, so the caller adds the root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOrderByAgentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // LayoutInflater.inflate returns the parent when it attaches, so inflating unattached and
        // adding by hand keeps root as the layout's own view for bind.
        View root = inflater.inflate(R.layout.activity_order_by_agent, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityOrderByAgentBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress; it must be assigned before the search so the
        // error path can name it.
        int id;
        missingId: {
            id = R.id.dataView;
            LinearLayout dataView = ViewBindings.findChildViewById(rootView, id);
            if (dataView == null) {
                break missingId;
            }

            id = R.id.emptyData;
            LinearLayout emptyData = ViewBindings.findChildViewById(rootView, id);
            if (emptyData == null) {
                break missingId;
            }

            id = R.id.emptyText;
            TextView emptyText = ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }

            id = R.id.filterRecyclerView;
            RecyclerView filterRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (filterRecyclerView == null) {
                break missingId;
            }

            id = R.id.progress;
            ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.rangeDateView;
            TextView rangeDateView = ViewBindings.findChildViewById(rootView, id);
            if (rangeDateView == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.statusRecyclerView;
            RecyclerView statusRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (statusRecyclerView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // All nine views exist at this point; the root is cast to LinearLayout, so another
            // root type throws ClassCastException.
            return new ActivityOrderByAgentBinding((LinearLayout) rootView, dataView, emptyData, emptyText, filterRecyclerView, progress, rangeDateView, recyclerView, statusRecyclerView, toolbar);
        }
        // Example: a layout without statusRecyclerView passes the first seven checks, breaks at
        // the eighth with id set to R.id.statusRecyclerView, and the exception message names that
        // id's resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
