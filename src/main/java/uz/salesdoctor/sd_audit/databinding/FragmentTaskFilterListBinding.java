/*
 * Wraps one inflated layout tree and holds typed references to its seven required descendant views
 * plus the root ConstraintLayout. Callers either use one of the two inflate overloads, which both
 * end in bind, or call bind directly on a view tree they already have. bind looks up each view by
 * resource ID in a fixed order and throws a NullPointerException naming the first missing ID. Only
 * after all lookups succeed does it cast the root and pass everything to the private constructor,
 * so every instance has all fields set.
 */
package uz.salesdoctor.sd_audit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uz.salesdoctor.sd_audit.R;

/**
 * ViewBinding for fragment_task_filter_list.xml
 */
public final class FragmentTaskFilterListBinding implements ViewBinding {

    /**
     * Kept private and exposed only through getRoot, which returns the same ConstraintLayout that
     * bind received.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout dateLayout;

    @NonNull
    public final TextView endDate;

    @NonNull
    public final TextView endTitleView;

    @NonNull
    public final Guideline guideline;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView startDate;

    @NonNull
    public final TextView startTitleView;

    /**
     * Private so that instances come only from bind, which has already null-checked every
     * argument; the constructor only stores them.
     */
    private FragmentTaskFilterListBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout dateLayout,
            @NonNull TextView endDate,
            @NonNull TextView endTitleView,
            @NonNull Guideline guideline,
            @NonNull RecyclerView recyclerView,
            @NonNull TextView startDate,
            @NonNull TextView startTitleView
    ) {
        this.rootView = rootView;
        this.dateLayout = dateLayout;
        this.endDate = endDate;
        this.endTitleView = endTitleView;
        this.guideline = guideline;
        this.recyclerView = recyclerView;
        this.startDate = startDate;
        this.startTitleView = startTitleView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Same as inflate(inflater, null, false): the tree is inflated with no parent, so it gets no
     * layout params from a parent and is not attached anywhere.
     */
    @NonNull
    public static FragmentTaskFilterListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTaskFilterListBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // attachToRoot is false here so that LayoutInflater returns the inflated root itself
        // rather than the parent, and attaching is done by hand below. If attachToParent is true,
        // parent must be non-null, otherwise addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.fragment_task_filter_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTaskFilterListBinding bind(@NonNull View rootView) {
        // One id variable is reused across lookups so that the failure message can resolve the
        // name of whichever ID was being looked up when it failed.
        int id;

        // Lookups run in this fixed order, and the first null ends the whole bind; for example, if
        // both endDate and startDate are missing, only endDate is reported.
        id = R.id.dateLayout;
        ConstraintLayout dateLayout = ViewBindings.findChildViewById(rootView, id);
        if (dateLayout == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = R.id.endDate;
        TextView endDate = ViewBindings.findChildViewById(rootView, id);
        if (endDate == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = R.id.endTitleView;
        TextView endTitleView = ViewBindings.findChildViewById(rootView, id);
        if (endTitleView == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = R.id.guideline;
        Guideline guideline = ViewBindings.findChildViewById(rootView, id);
        if (guideline == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = R.id.recyclerView;
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = R.id.startDate;
        TextView startDate = ViewBindings.findChildViewById(rootView, id);
        if (startDate == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = R.id.startTitleView;
        TextView startTitleView = ViewBindings.findChildViewById(rootView, id);
        if (startTitleView == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        // The cast assumes the root is a ConstraintLayout; any other root type throws
        // ClassCastException here, after all seven lookups have passed.
        return new FragmentTaskFilterListBinding(
                (ConstraintLayout) rootView,
                dateLayout,
                endDate,
                endTitleView,
                guideline,
                recyclerView,
                startDate,
                startTitleView
        );
    }
}
