/*
 * Gives typed access to the views of the main_merchant_layout screen: a LinearLayout root holding
 * a toolbar, a TabLayout, a ViewPager and a SwipeRefreshLayout. The inflate overloads pass the
 * inflated root to bind. bind looks up the four children by ID in a fixed order and builds the
 * binding only when all of them are present, so any code using the binding can rely on non-null
 * fields.
 */
package uz.salesdoctor.sd_audit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;

import uz.salesdoctor.sd_audit.R;

public final class MainMerchantLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ViewPager pager;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    @NonNull
    public final TabLayout tabLayout;

    /**
     * This is the AppCompat Toolbar, so the view with this ID must be that class; the platform
     * Toolbar class would fail the assignment in bind.
     */
    @NonNull
    public final Toolbar toolbar;

    private MainMerchantLayoutBinding(@NonNull LinearLayout rootView, @NonNull ViewPager pager, @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TabLayout tabLayout, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.pager = pager;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MainMerchantLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is neither attached nor given parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainMerchantLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; attaching is done below, so the returned view is always the
        // layout root. When attachToParent is true, a null parent makes addView throw a
        // NullPointerException.
        View root = inflater.inflate(R.layout.main_merchant_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainMerchantLayoutBinding bind(@NonNull View rootView) {
        // Holds the ID of the current lookup so a failure can be reported by name.
        int id;
        missingId: {
            id = R.id.pager;
            ViewPager pager = ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                // Jumps to the throw without trying the later IDs. For example, a missing pager
                // means swipeRefreshLayout, tabLayout and toolbar are never searched.
                break missingId;
            }

            id = R.id.swipeRefreshLayout;
            SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefreshLayout == null) {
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

            // The root is cast to LinearLayout and must be one.
            return new MainMerchantLayoutBinding((LinearLayout) rootView, pager, swipeRefreshLayout, tabLayout, toolbar);
        }
        // Converts the ID to its resource name for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
