/*
 * Holds typed references into an inflated tree whose root is a SwipeRefreshLayout: nineteen views
 * found by resource ID, plus the root itself exposed a second time as swipeRefreshLayout. An
 * instance is created either through inflate, then bind, then the private constructor, or by
 * calling bind directly when a tree already exists. bind checks each lookup in a fixed order and
 * throws a NullPointerException naming the first missing ID, so a constructed binding never holds
 * a null field. Views are only fetched and stored; nothing is set on them here.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uz.salesdoctor.sd_audit.R;

/**
 * ViewBinding for fragment_today_dashboard.xml
 */
public final class FragmentTodayDashboardBinding implements ViewBinding {

    /**
     * Private; getRoot returns it typed as SwipeRefreshLayout, so callers need no cast.
     */
    @NonNull
    private final SwipeRefreshLayout rootView;

    @NonNull
    public final TextView auditView;

    @NonNull
    public final ConstraintLayout bottomLayout;

    @NonNull
    public final Guideline guideLine;

    @NonNull
    public final LinearLayout headerView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView interview;

    @NonNull
    public final ConstraintLayout moreLayout;

    @NonNull
    public final TextView moreTextView;

    @NonNull
    public final ConstraintLayout notDataView;

    @NonNull
    public final TextView outletsView;

    @NonNull
    public final TextView photoView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final CardView statusCardView;

    @NonNull
    public final RecyclerView statusRecyclerView;

    @NonNull
    public final NestedScrollView statusView;

    @NonNull
    public final TextView storePointView;

    /**
     * Holds the very same object as rootView, because bind casts the root instead of searching for
     * it. Since this field is public, callers can reach the root either through it or through
     * getRoot.
     */
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    @NonNull
    public final TextView textView;

    @NonNull
    public final TextView todayDate;

    /**
     * Private so that only bind can build an instance, and only after all nineteen lookups have
     * succeeded; each argument is stored in the field of the same name.
     */
    private FragmentTodayDashboardBinding(
            @NonNull SwipeRefreshLayout rootView,
            @NonNull TextView auditView,
            @NonNull ConstraintLayout bottomLayout,
            @NonNull Guideline guideLine,
            @NonNull LinearLayout headerView,
            @NonNull ImageView imageView,
            @NonNull TextView interview,
            @NonNull ConstraintLayout moreLayout,
            @NonNull TextView moreTextView,
            @NonNull ConstraintLayout notDataView,
            @NonNull TextView outletsView,
            @NonNull TextView photoView,
            @NonNull ProgressBar progressBar,
            @NonNull RecyclerView recyclerView,
            @NonNull CardView statusCardView,
            @NonNull RecyclerView statusRecyclerView,
            @NonNull NestedScrollView statusView,
            @NonNull TextView storePointView,
            @NonNull SwipeRefreshLayout swipeRefreshLayout,
            @NonNull TextView textView,
            @NonNull TextView todayDate
    ) {
        this.rootView = rootView;
        this.auditView = auditView;
        this.bottomLayout = bottomLayout;
        this.guideLine = guideLine;
        this.headerView = headerView;
        this.imageView = imageView;
        this.interview = interview;
        this.moreLayout = moreLayout;
        this.moreTextView = moreTextView;
        this.notDataView = notDataView;
        this.outletsView = outletsView;
        this.photoView = photoView;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.statusCardView = statusCardView;
        this.statusRecyclerView = statusRecyclerView;
        this.statusView = statusView;
        this.storePointView = storePointView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.textView = textView;
        this.todayDate = todayDate;
    }

    /**
     * Overrides ViewBinding's getRoot with the narrower SwipeRefreshLayout return type, giving the
     * root directly.
     */
    @Override
    @NonNull
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root gets no parent layout params and is not attached;
     * this is equivalent to inflate(inflater, null, false).
     */
    @NonNull
    public static FragmentTodayDashboardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTodayDashboardBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Passing false stops LayoutInflater from attaching the tree and makes it return the
        // inflated root rather than parent. bind needs that root because it casts its argument to
        // SwipeRefreshLayout. When attachToParent is true a non-null parent is required, or
        // addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.fragment_today_dashboard, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTodayDashboardBinding bind(@NonNull View rootView) {
        // id holds the current resource ID so that, when a lookup fails, getResourceName can put
        // the readable name of exactly that ID into the exception message.
        int id;
        
        // ViewBindings.findChildViewById searches the descendants of rootView. The sequence stops
        // at the first null, so only the first missing view in this order is reported; if
        // auditView and todayDate are both absent, the message names auditView.
        id = R.id.auditView;
        TextView auditView = ViewBindings.findChildViewById(rootView, id);
        if (auditView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        id = R.id.bottomLayout;
        ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
        if (bottomLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        id = R.id.guideLine;
        Guideline guideLine = ViewBindings.findChildViewById(rootView, id);
        if (guideLine == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        id = R.id.headerView;
        LinearLayout headerView = ViewBindings.findChildViewById(rootView, id);
        if (headerView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        id = R.id.imageView;
        ImageView imageView = ViewBindings.findChildViewById(rootView, id);
        if (imageView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        id = R.id.interview;
        TextView interview = ViewBindings.findChildViewById(rootView, id);
        if (interview == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        id = R.id.moreLayout;
        ConstraintLayout moreLayout = ViewBindings.findChildViewById(rootView, id);
        if (moreLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        id = R.id.moreTextView;
        TextView moreTextView = ViewBindings.findChildViewById(rootView, id);
        if (moreTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        id = R.id.notDataView;
        ConstraintLayout notDataView = ViewBindings.findChildViewById(rootView, id);
        if (notDataView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        id = R.id.outletsView;
        TextView outletsView = ViewBindings.findChildViewById(rootView, id);
        if (outletsView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        id = R.id.photoView;
        TextView photoView = ViewBindings.findChildViewById(rootView, id);
        if (photoView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        id = R.id.progressBar;
        ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
        if (progressBar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        // recyclerView and statusRecyclerView use separate IDs and are looked up independently, so
        // both must be present for bind to succeed.
        id = R.id.recyclerView;
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        id = R.id.statusCardView;
        CardView statusCardView = ViewBindings.findChildViewById(rootView, id);
        if (statusCardView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        id = R.id.statusRecyclerView;
        RecyclerView statusRecyclerView = ViewBindings.findChildViewById(rootView, id);
        if (statusRecyclerView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        // statusView is typed as NestedScrollView. If the view found under that ID has another
        // type, the assignment fails with a ClassCastException rather than the
        // NullPointerException used for missing views.
        id = R.id.statusView;
        NestedScrollView statusView = ViewBindings.findChildViewById(rootView, id);
        if (statusView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        id = R.id.storePointView;
        TextView storePointView = ViewBindings.findChildViewById(rootView, id);
        if (storePointView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        // swipeRefreshLayout is the root
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;
        
        // The root was already cast to SwipeRefreshLayout just above, so a root of another type
        // fails with ClassCastException before textView and todayDate are looked up.
        id = R.id.textView;
        TextView textView = ViewBindings.findChildViewById(rootView, id);
        if (textView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        id = R.id.todayDate;
        TextView todayDate = ViewBindings.findChildViewById(rootView, id);
        if (todayDate == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        // The root is passed twice, once as rootView and once as swipeRefreshLayout, so both
        // fields reference the same instance.
        return new FragmentTodayDashboardBinding(
                (SwipeRefreshLayout) rootView,
                auditView,
                bottomLayout,
                guideLine,
                headerView,
                imageView,
                interview,
                moreLayout,
                moreTextView,
                notDataView,
                outletsView,
                photoView,
                progressBar,
                recyclerView,
                statusCardView,
                statusRecyclerView,
                statusView,
                storePointView,
                swipeRefreshLayout,
                textView,
                todayDate
        );
    }
}
