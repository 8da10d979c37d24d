/*
 * View binding for activity_store_points under a ConstraintLayout root: a toolbar with search and
 * filter icons, a search view, tabs, a pager, a list and two floating action buttons. bind looks
 * up ten required views and returns a binding only when every one is found; otherwise it throws
 * NullPointerException with the first missing id's resource name.
 */
package uz.salesdoctor.sd_audit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import uz.salesdoctor.sd_audit.deprecated_lib.materialsearchview.MaterialSearchView;

import uz.salesdoctor.sd_audit.R;

public final class ActivityStorePointsBinding implements ViewBinding {
    /**
     * The layout's outer view, exposed through getRoot as a ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FloatingActionButton fab;

    /**
     * Field named fabQr for the id fab_qr; bind looks it up through R.id.fab_qr.
     */
    @NonNull
    public final FloatingActionButton fabQr;

    /**
     * filter and searchIconView are typed View, so only View methods are available on them without
     * a cast.
     */
    @NonNull
    public final View filter;

    @NonNull
    public final ImageView filterIconView;

    @NonNull
    public final ViewPager pager;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final View searchIconView;

    @NonNull
    public final MaterialSearchView searchView;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Private; the ten view arguments arrive already checked non-null by bind.
     */
    private ActivityStorePointsBinding(@NonNull ConstraintLayout rootView, @NonNull FloatingActionButton fab, @NonNull FloatingActionButton fabQr, @NonNull View filter, @NonNull ImageView filterIconView, @NonNull ViewPager pager, @NonNull RecyclerView recyclerView, @NonNull View searchIconView, @NonNull MaterialSearchView searchView, @NonNull TabLayout tabLayout, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.fab = fab;
        this.fabQr = fabQr;
        this.filter = filter;
        this.filterIconView = filterIconView;
        this.pager = pager;
        this.recyclerView = recyclerView;
        this.searchIconView = searchIconView;
        this.searchView = searchView;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityStorePointsBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with a null parent and attachToParent false.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityStorePointsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always false to the inflater: attaching through it would return the parent instead of
        // the inflated root, and bind needs the root.
        View root = inflater.inflate(R.layout.activity_store_points, parent, false);
        // attachToParent true with a null parent throws NullPointerException here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityStorePointsBinding bind(@NonNull View rootView) {
        // Set before each lookup; after a break it still holds the id that failed.
        int id;
        missingId: {
            id = R.id.fab;
            FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
            if (fab == null) {
                break missingId;
            }

            // fab is checked before fab_qr, so with both missing the message names fab.
            id = R.id.fab_qr;
            FloatingActionButton fabQr = ViewBindings.findChildViewById(rootView, id);
            if (fabQr == null) {
                break missingId;
            }

            id = R.id.filter;
            View filter = ViewBindings.findChildViewById(rootView, id);
            if (filter == null) {
                break missingId;
            }

            id = R.id.filterIconView;
            ImageView filterIconView = ViewBindings.findChildViewById(rootView, id);
            if (filterIconView == null) {
                break missingId;
            }

            id = R.id.pager;
            ViewPager pager = ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.searchIconView;
            View searchIconView = ViewBindings.findChildViewById(rootView, id);
            if (searchIconView == null) {
                break missingId;
            }

            id = R.id.searchView;
            // A view with this id that is not a MaterialSearchView fails the cast on assignment
            // with ClassCastException rather than breaking out.
            MaterialSearchView searchView = ViewBindings.findChildViewById(rootView, id);
            if (searchView == null) {
                break missingId;
            }

            id = R.id.tabLayout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Reached only after all ten lookups succeed; the root cast throws ClassCastException
            // for a root that is not a ConstraintLayout.
            return new ActivityStorePointsBinding((ConstraintLayout) rootView, fab, fabQr, filter, filterIconView, pager, recyclerView, searchIconView, searchView, tabLayout, toolbar);
        }
        // Example: a layout lacking tabLayout passes eight checks, breaks at the ninth, and the
        // message ends with id/tabLayout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
