/*
 * Gives typed access to the main_super_visitor_layout screen, a FrameLayout root whose only bound
 * child is an included layout. bind finds the included view by ID and wraps it with
 * DayReportBinding.bind, so callers reach the inner views through includeDayReport. The outer
 * binding is built only after that inner bind returns.
 */
package uz.salesdoctor.sd_audit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uz.salesdoctor.sd_audit.R;

public final class MainSuperVisitorLayoutBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Holds a nested binding object rather than a View, so the included layout's children are
     * reached through it.
     */
    @NonNull
    public final DayReportBinding includeDayReport;

    private MainSuperVisitorLayoutBinding(@NonNull FrameLayout rootView, @NonNull DayReportBinding includeDayReport) {
        this.rootView = rootView;
        this.includeDayReport = includeDayReport;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MainSuperVisitorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and does not attach the result.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainSuperVisitorLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attach off, the inflater returns the root. When attachToParent is true, parent must
        // be non-null for addView.
        View root = inflater.inflate(R.layout.main_super_visitor_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainSuperVisitorLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.include_day_report;
            // Looked up as a plain View, because the included layout's root is handed to the
            // nested bind rather than stored.
            View includeDayReport = ViewBindings.findChildViewById(rootView, id);
            if (includeDayReport == null) {
                break missingId;
            }
            // Any exception from the nested bind propagates unchanged; this method does not catch
            // it.
            DayReportBinding binding_includeDayReport = DayReportBinding.bind(includeDayReport);

            // Requires the root to be a FrameLayout for the cast.
            return new MainSuperVisitorLayoutBinding((FrameLayout) rootView, binding_includeDayReport);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
