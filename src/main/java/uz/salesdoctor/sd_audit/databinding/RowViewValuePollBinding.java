/*
 * Typed access to the row_view_value_poll layout: a LinearLayout root holding a question TextView
 * and an answer TextView. inflate builds the tree and passes it to bind. bind resolves poll_answer
 * and poll_question by ID and wraps them, or throws naming the first one that is absent. A binding
 * therefore never holds a null view.
 */
package uz.salesdoctor.sd_audit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uz.salesdoctor.sd_audit.R;

public final class RowViewValuePollBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView pollAnswer;

    @NonNull
    public final TextView pollQuestion;

    private RowViewValuePollBinding(@NonNull LinearLayout rootView, @NonNull TextView pollAnswer, @NonNull TextView pollQuestion) {
        this.rootView = rootView;
        this.pollAnswer = pollAnswer;
        this.pollQuestion = pollQuestion;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RowViewValuePollBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowViewValuePollBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only provides layout parameters here. Attaching is a separate addView, so the
        // returned root is the row itself, which is what bind needs.
        View root = inflater.inflate(R.layout.row_view_value_poll, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowViewValuePollBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run answer first, then question. The labelled block exits with id still set to
        // whichever lookup failed, and getResourceName turns it into a readable name for the
        // exception.
        missingId: {
            id = R.id.poll_answer;
            TextView pollAnswer = ViewBindings.findChildViewById(rootView, id);
            if (pollAnswer == null) {
                break missingId;
            }

            id = R.id.poll_question;
            TextView pollQuestion = ViewBindings.findChildViewById(rootView, id);
            if (pollQuestion == null) {
                break missingId;
            }

            return new RowViewValuePollBinding((LinearLayout) rootView, pollAnswer, pollQuestion);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
