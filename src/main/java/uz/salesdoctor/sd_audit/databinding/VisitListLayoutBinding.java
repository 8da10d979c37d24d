/*
 * Binds R.layout.visit_list_layout, a ConstraintLayout holding a RecyclerView, a ProgressBar, a
 * TextView with id emptyText, and a count row containing a store count text. inflate creates the
 * tree and calls bind, which finds the five children by id in order and builds the binding. If any
 * child is absent, bind throws a NullPointerException naming the first one it could not find.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uz.salesdoctor.sd_audit.R;

public final class VisitListLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout countLayout;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final ProgressBar progress;

    /**
     * A RecyclerView shows no rows until the caller sets a LayoutManager and an adapter on it; the
     * binding only supplies the reference.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView storeCountView;

    private VisitListLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout countLayout, @NonNull TextView emptyText,
            @NonNull ProgressBar progress, @NonNull RecyclerView recyclerView,
            @NonNull TextView storeCountView) {
        this.rootView = rootView;
        this.countLayout = countLayout;
        this.emptyText = emptyText;
        this.progress = progress;
        this.recyclerView = recyclerView;
        this.storeCountView = storeCountView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VisitListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VisitListLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false and calling addView afterwards keeps the layout's
        // own root for bind; with attachToParent true the parent must not be null.
        View root = inflater.inflate(R.layout.visit_list_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VisitListLayoutBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Lookups stop at the first miss, so if both countLayout and progress are absent, only
        // countLayout is reported.
        missingId: {
            id = R.id.countLayout;
            LinearLayout countLayout = ViewBindings.findChildViewById(rootView, id);
            if (countLayout == null) {
                break missingId;
            }

            id = R.id.emptyText;
            TextView emptyText = ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }

            id = R.id.progress;
            ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.storeCountView;
            TextView storeCountView = ViewBindings.findChildViewById(rootView, id);
            if (storeCountView == null) {
                break missingId;
            }

            // The cast assumes the layout root is a ConstraintLayout; any other root type throws
            // ClassCastException here.
            return new VisitListLayoutBinding((ConstraintLayout) rootView, countLayout, emptyText,
                    progress, recyclerView, storeCountView);
        }
        // getResourceName gives package:type/entry form, so a missing recyclerView produces a
        // message ending in :id/recyclerView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
