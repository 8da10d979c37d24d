/*
 * Binds an inflated tree with a ConstraintLayout root and twelve required descendants found by
 * resource ID. inflate builds the tree and hands it to bind, and bind can also be called on an
 * existing tree. Each lookup is checked in a fixed order, and the first missing ID ends the bind
 * with a NullPointerException naming it. Only after all twelve lookups succeed is the private
 * constructor called, so no field of an instance is ever null.
 */
package uz.salesdoctor.sd_audit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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
 * ViewBinding for fragment_visit_by_gps.xml
 */
public final class FragmentVisitByGpsBinding implements ViewBinding {

    /**
     * Private and reachable only through getRoot; it is the view passed to bind, cast to
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView agentTv;

    @NonNull
    public final ConstraintLayout emptyData;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final Guideline guideline;

    @NonNull
    public final ImageView noVisitImage;

    @NonNull
    public final TextView planTv;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final LinearLayout titleLayout;

    @NonNull
    public final TextView visitsTv;

    @NonNull
    public final TextView withGps;

    @NonNull
    public final TextView withOutGps;

    /**
     * Private; bind is its only caller and has already ensured that every argument is non-null.
     */
    private FragmentVisitByGpsBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView agentTv,
            @NonNull ConstraintLayout emptyData,
            @NonNull TextView emptyText,
            @NonNull Guideline guideline,
            @NonNull ImageView noVisitImage,
            @NonNull TextView planTv,
            @NonNull ProgressBar progress,
            @NonNull RecyclerView recyclerView,
            @NonNull LinearLayout titleLayout,
            @NonNull TextView visitsTv,
            @NonNull TextView withGps,
            @NonNull TextView withOutGps
    ) {
        this.rootView = rootView;
        this.agentTv = agentTv;
        this.emptyData = emptyData;
        this.emptyText = emptyText;
        this.guideline = guideline;
        this.noVisitImage = noVisitImage;
        this.planTv = planTv;
        this.progress = progress;
        this.recyclerView = recyclerView;
        this.titleLayout = titleLayout;
        this.visitsTv = visitsTv;
        this.withGps = withGps;
        this.withOutGps = withOutGps;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Same as inflate(inflater, null, false): there is no parent to supply layout params, and the
     * tree is not attached.
     */
    @NonNull
    public static FragmentVisitByGpsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentVisitByGpsBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // With attachToRoot false, LayoutInflater returns the inflated root itself, which is what
        // bind must receive. Attaching is done separately below, and only then must parent be
        // non-null; a null parent with attachToParent true throws a NullPointerException at
        // addView.
        View root = inflater.inflate(R.layout.fragment_visit_by_gps, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentVisitByGpsBinding bind(@NonNull View rootView) {
        // Reused for each lookup so that the exception message resolves the name of the ID that
        // failed.
        int id;
        
        // Lookups run in field order. For example, if withGps and withOutGps were both absent, the
        // message would name only withGps, because bind throws on the first null.
        id = R.id.agentTv;
        TextView agentTv = ViewBindings.findChildViewById(rootView, id);
        if (agentTv == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        id = R.id.emptyData;
        ConstraintLayout emptyData = ViewBindings.findChildViewById(rootView, id);
        if (emptyData == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        id = R.id.emptyText;
        TextView emptyText = ViewBindings.findChildViewById(rootView, id);
        if (emptyText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        id = R.id.guideline;
        Guideline guideline = ViewBindings.findChildViewById(rootView, id);
        if (guideline == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        id = R.id.noVisitImage;
        // Each assignment also checks the type. A view of another class under one of these IDs,
        // for example a non-ImageView at noVisitImage, throws ClassCastException instead of the
        // missing-view NullPointerException.
        ImageView noVisitImage = ViewBindings.findChildViewById(rootView, id);
        if (noVisitImage == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        id = R.id.planTv;
        TextView planTv = ViewBindings.findChildViewById(rootView, id);
        if (planTv == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        id = R.id.progress;
        ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
        if (progress == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        id = R.id.recyclerView;
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        id = R.id.titleLayout;
        LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
        if (titleLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        id = R.id.visitsTv;
        TextView visitsTv = ViewBindings.findChildViewById(rootView, id);
        if (visitsTv == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        id = R.id.withGps;
        TextView withGps = ViewBindings.findChildViewById(rootView, id);
        if (withGps == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        id = R.id.withOutGps;
        TextView withOutGps = ViewBindings.findChildViewById(rootView, id);
        if (withOutGps == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        // This cast is the only type check on the root; a root that is not a ConstraintLayout
        // throws ClassCastException here, after all twelve lookups have succeeded.
        return new FragmentVisitByGpsBinding(
                (ConstraintLayout) rootView,
                agentTv,
                emptyData,
                emptyText,
                guideline,
                noVisitImage,
                planTv,
                progress,
                recyclerView,
                titleLayout,
                visitsTv,
                withGps,
                withOutGps
        );
    }
}
