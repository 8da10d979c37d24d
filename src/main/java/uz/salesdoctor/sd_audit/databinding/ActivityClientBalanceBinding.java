/*
 * View binding for activity_client_balance, holding a toolbar, a search view, a list, a progress
 * bar and an empty-state block with its text. bind finds six required views under the root and
 * throws if any is absent; the root must be a LinearLayout.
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
import uz.salesdoctor.sd_audit.deprecated_lib.materialsearchview.MaterialSearchView;

import uz.salesdoctor.sd_audit.R;

public final class ActivityClientBalanceBinding implements ViewBinding {
    /**
     * Returned by getRoot; the other fields are views found beneath it.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout emptyData;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final MaterialSearchView searchView;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Only bind calls this, after confirming all six views exist.
     */
    private ActivityClientBalanceBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout emptyData, @NonNull TextView emptyText, @NonNull ProgressBar progress, @NonNull RecyclerView recyclerView, @NonNull MaterialSearchView searchView, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.emptyData = emptyData;
        this.emptyText = emptyText;
        this.progress = progress;
        this.recyclerView = recyclerView;
        this.searchView = searchView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityClientBalanceBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating without a parent and without attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityClientBalanceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here; when attachToParent is set, the root is added to
        // parent afterwards, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_client_balance, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityClientBalanceBinding bind(@NonNull View rootView) {
        // Each lookup writes its id first, so a break leaves id on the failed lookup; for example,
        // a layout without progress breaks at the third check with id equal to R.id.progress.
        int id;
        missingId: {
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

            id = R.id.searchView;
            // The result is cast to the variable's type on assignment, so a view with this id but
            // another class throws ClassCastException instead of breaking out.
            MaterialSearchView searchView = ViewBindings.findChildViewById(rootView, id);
            if (searchView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            return new ActivityClientBalanceBinding((LinearLayout) rootView, emptyData, emptyText, progress, recyclerView, searchView, toolbar);
        }
        // The labeled block is left only through break, so this runs only when a view is missing;
        // the id becomes its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
