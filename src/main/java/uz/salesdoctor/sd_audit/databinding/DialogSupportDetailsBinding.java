/*
 * Gives typed access to the views of the dialog_support_details layout: a ConstraintLayout root
 * holding two text views and a WebView. The inflate overloads parse the layout and pass its root
 * to bind. bind finds postTime, postTitle and webView by ID in that order and builds the binding
 * only when all three exist. Otherwise it throws, naming the first view it could not find.
 */
package uz.salesdoctor.sd_audit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uz.salesdoctor.sd_audit.R;

public final class DialogSupportDetailsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView postTime;

    @NonNull
    public final TextView postTitle;

    /**
     * Typed android.webkit.WebView, so the layout view with this ID must be that class or a
     * subclass.
     */
    @NonNull
    public final WebView webView;

    private DialogSupportDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView postTime, @NonNull TextView postTitle, @NonNull WebView webView) {
        this.rootView = rootView;
        this.postTime = postTime;
        this.postTitle = postTitle;
        this.webView = webView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSupportDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and does not attach the result anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSupportDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attach off, the inflater returns the layout root itself. When attachToParent is
        // true, parent must be non-null, because addView is called on it.
        View root = inflater.inflate(R.layout.dialog_support_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSupportDetailsBinding bind(@NonNull View rootView) {
        // Set before each lookup so the exception below reports the view being searched.
        int id;
        missingId: {
            id = R.id.postTime;
            TextView postTime = ViewBindings.findChildViewById(rootView, id);
            if (postTime == null) {
                // A missing postTime ends the search at once; postTitle and webView are not looked
                // up, and control goes to the throw.
                break missingId;
            }

            id = R.id.postTitle;
            TextView postTitle = ViewBindings.findChildViewById(rootView, id);
            if (postTitle == null) {
                break missingId;
            }

            id = R.id.webView;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // Casting the root requires the layout's top view to be a ConstraintLayout.
            return new DialogSupportDetailsBinding((ConstraintLayout) rootView, postTime, postTitle, webView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
