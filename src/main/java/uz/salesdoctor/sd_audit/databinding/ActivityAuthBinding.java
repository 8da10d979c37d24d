/*
 * View binding for the activity_auth layout: it holds direct references to the login form's views
 * so callers skip repeated lookups. inflate builds the layout and passes it to bind, which looks
 * up each required view by id and either returns a binding with all of them or throws, naming the
 * first id it could not find. The root must be a FrameLayout.
 */
package uz.salesdoctor.sd_audit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uz.salesdoctor.sd_audit.R;

public final class ActivityAuthBinding implements ViewBinding {
    /**
     * The layout's outer view, returned by getRoot; the fields below are views found beneath it.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * Every public field is final and non-null once bind returns, since bind throws rather than
     * build a binding with a missing view.
     */
    @NonNull
    public final View authLayout;

    @NonNull
    public final EditText baseUrlView;

    @NonNull
    public final View buttonLogin;

    @NonNull
    public final View enterServerButton;

    @NonNull
    public final View enterServerLayout;

    @NonNull
    public final View errorView;

    @NonNull
    public final EditText login;

    @NonNull
    public final View loginErrorView;

    @NonNull
    public final TextView openLinkView;

    @NonNull
    public final EditText password;

    @NonNull
    public final View passwordErrorView;

    @NonNull
    public final ImageView showPassBtn;

    /**
     * Private, so bind is the only way to get a binding and its checks cannot be skipped.
     */
    private ActivityAuthBinding(@NonNull FrameLayout rootView, @NonNull View authLayout, @NonNull EditText baseUrlView, @NonNull View buttonLogin, @NonNull View enterServerButton, @NonNull View enterServerLayout, @NonNull View errorView, @NonNull EditText login, @NonNull View loginErrorView, @NonNull TextView openLinkView, @NonNull EditText password, @NonNull View passwordErrorView, @NonNull ImageView showPassBtn) {
        this.rootView = rootView;
        this.authLayout = authLayout;
        this.baseUrlView = baseUrlView;
        this.buttonLogin = buttonLogin;
        this.enterServerButton = enterServerButton;
        this.enterServerLayout = enterServerLayout;
        this.errorView = errorView;
        this.login = login;
        this.loginErrorView = loginErrorView;
        this.openLinkView = openLinkView;
        this.password = password;
        this.passwordErrorView = passwordErrorView;
        this.showPassBtn = showPassBtn;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAuthBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root takes no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAuthBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against the parent so the root's layout params are read, but attaches by hand;
        // attachToParent true with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.activity_auth, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAuthBinding bind(@NonNull View rootView) {
        // id is set before each lookup so that, when the labeled block breaks out, it still names
        // the view that was missing.
        int id;
        missingId: {
            id = R.id.authLayout;
            View authLayout = ViewBindings.findChildViewById(rootView, id);
            if (authLayout == null) {
                break missingId;
            }

            id = R.id.baseUrlView;
            EditText baseUrlView = ViewBindings.findChildViewById(rootView, id);
            if (baseUrlView == null) {
                break missingId;
            }

            id = R.id.buttonLogin;
            View buttonLogin = ViewBindings.findChildViewById(rootView, id);
            if (buttonLogin == null) {
                break missingId;
            }

            id = R.id.enterServerButton;
            View enterServerButton = ViewBindings.findChildViewById(rootView, id);
            if (enterServerButton == null) {
                break missingId;
            }

            id = R.id.enterServerLayout;
            View enterServerLayout = ViewBindings.findChildViewById(rootView, id);
            if (enterServerLayout == null) {
                break missingId;
            }

            id = R.id.errorView;
            View errorView = ViewBindings.findChildViewById(rootView, id);
            if (errorView == null) {
                break missingId;
            }

            id = R.id.login;
            EditText login = ViewBindings.findChildViewById(rootView, id);
            if (login == null) {
                break missingId;
            }

            id = R.id.loginErrorView;
            View loginErrorView = ViewBindings.findChildViewById(rootView, id);
            if (loginErrorView == null) {
                break missingId;
            }

            id = R.id.openLinkView;
            TextView openLinkView = ViewBindings.findChildViewById(rootView, id);
            if (openLinkView == null) {
                break missingId;
            }

            id = R.id.password;
            EditText password = ViewBindings.findChildViewById(rootView, id);
            if (password == null) {
                break missingId;
            }

            id = R.id.passwordErrorView;
            View passwordErrorView = ViewBindings.findChildViewById(rootView, id);
            if (passwordErrorView == null) {
                break missingId;
            }

            id = R.id.showPassBtn;
            ImageView showPassBtn = ViewBindings.findChildViewById(rootView, id);
            if (showPassBtn == null) {
                break missingId;
            }

            // Reached only when all twelve lookups succeeded; the cast throws ClassCastException
            // if the root is not a FrameLayout.
            return new ActivityAuthBinding((FrameLayout) rootView, authLayout, baseUrlView, buttonLogin, enterServerButton, enterServerLayout, errorView, login, loginErrorView, openLinkView, password, passwordErrorView, showPassBtn);
        }
        // Only the first missing view is reported, in lookup order: if both login and password are
        // absent, id holds R.id.login and the message ends with the package:id/login form that
        // getResourceName returns.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
