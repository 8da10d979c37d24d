/*
 * Gives typed access to the views of the dialog_multi_select layout: a LinearLayout root holding a
 * close image, an OK button, a RecyclerView and a title. Both inflate overloads parse the layout
 * and pass its root to bind. bind looks up each child by ID and builds the instance only when all
 * four are found, so every public field is non-null once a binding exists.
 */
package uz.salesdoctor.sd_audit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uz.salesdoctor.sd_audit.R;

public final class DialogMultiSelectBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView closeFilter;

    @NonNull
    public final Button okBtn;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView title;

    private DialogMultiSelectBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeFilter, @NonNull Button okBtn, @NonNull RecyclerView recyclerView, @NonNull TextView title) {
        this.rootView = rootView;
        this.closeFilter = closeFilter;
        this.okBtn = okBtn;
        this.recyclerView = recyclerView;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogMultiSelectBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root gets no layout params from a parent and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogMultiSelectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so it returns the layout's own root rather than the
        // parent, and the parent only supplies layout params. When attachToParent is true, parent
        // must be non-null or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.dialog_multi_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogMultiSelectBinding bind(@NonNull View rootView) {
        // id always holds the last ID tried, so after a failed lookup it names the view that is
        // missing.
        int id;
        missingId: {
            id = R.id.closeFilter;
            ImageView closeFilter = ViewBindings.findChildViewById(rootView, id);
            if (closeFilter == null) {
                // Breaking out of the labeled block skips the constructor and goes to the throw
                // below. The search stops at the first missing view: if okBtn is absent,
                // recyclerView and title are never looked up.
                break missingId;
            }

            id = R.id.okBtn;
            Button okBtn = ViewBindings.findChildViewById(rootView, id);
            if (okBtn == null) {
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

            // The cast requires the layout root to be a LinearLayout; any other root type throws
            // ClassCastException here.
            return new DialogMultiSelectBinding((LinearLayout) rootView, closeFilter, okBtn, recyclerView, title);
        }
        // Turns the numeric ID into its resource name so the error message names the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
