/*
 * Typed access to the views of the poll_list_layout layout: a LinearLayout root holding a done
 * button, an inner LinearLayout and a toolbar. inflate builds the view tree and passes it to bind.
 * bind looks up each required child by ID and returns a binding that holds all of them. If any
 * child is absent, it throws an exception naming the first missing ID. Callers use getRoot as the
 * screen's content and wire up behaviour through the public fields.
 */
package uz.salesdoctor.sd_audit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uz.salesdoctor.sd_audit.R;

public final class PollListLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button doneButton;

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final Toolbar toolbar;

    private PollListLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button doneButton, @NonNull LinearLayout rootLayout, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.doneButton = doneButton;
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PollListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PollListLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so the parent only supplies layout parameters.
        // Attaching is done separately below, so bind always receives the layout's own root rather
        // than the parent.
        View root = inflater.inflate(R.layout.poll_list_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PollListLayoutBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the last ID looked up, so breaking out of this block leaves it naming
        // the missing view. For example, with no rootLayout child the message ends in the resource
        // name of rootLayout.
        missingId: {
            id = R.id.doneButton;
            Button doneButton = ViewBindings.findChildViewById(rootView, id);
            if (doneButton == null) {
                break missingId;
            }

            id = R.id.rootLayout;
            LinearLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
            if (rootLayout == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The root must itself be a LinearLayout; the cast fails for any other view type.
            return new PollListLayoutBinding((LinearLayout) rootView, doneButton, rootLayout, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
