/*
 * Gives typed access to the views of the dialog_send_log layout: a LinearLayout root holding a
 * close view, a RecyclerView and a title. Both inflate overloads pass the inflated root to bind.
 * bind looks up each child by ID and builds the binding only when all three are found. Otherwise
 * it throws, naming the first view that is missing.
 */
package uz.salesdoctor.sd_audit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uz.salesdoctor.sd_audit.R;

public final class DialogSendLogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Declared as plain View, so any widget with this ID is accepted and no type mismatch can fail
     * the lookup.
     */
    @NonNull
    public final View closeView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView title;

    private DialogSendLogBinding(@NonNull LinearLayout rootView, @NonNull View closeView, @NonNull RecyclerView recyclerView, @NonNull TextView title) {
        this.rootView = rootView;
        this.closeView = closeView;
        this.recyclerView = recyclerView;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSendLogBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent and no attaching give a root that is not attached to any parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSendLogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always called with attach off and returns the layout root. When
        // attachToParent is true, parent must not be null, because addView is then called on it.
        View root = inflater.inflate(R.layout.dialog_send_log, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSendLogBinding bind(@NonNull View rootView) {
        // Tracks the ID currently being looked up, so the error below names the missing view.
        int id;
        missingId: {
            id = R.id.closeView;
            View closeView = ViewBindings.findChildViewById(rootView, id);
            if (closeView == null) {
                // The break jumps past the constructor to the throw. Views after the missing one
                // are not looked up: if closeView is absent, recyclerView and title are skipped.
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

            // The cast assumes a LinearLayout root; any other root type throws ClassCastException.
            return new DialogSendLogBinding((LinearLayout) rootView, closeView, recyclerView, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
