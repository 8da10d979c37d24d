/*
 * Gives typed access to the views of the photo_list_layout screen: a FrameLayout root holding a
 * toolbar, a RecyclerView, a no-data text view and a floating add button. Both inflate overloads
 * pass the inflated root to bind. bind looks up the four children by ID in order and builds the
 * binding only when all are present. Otherwise it throws, naming the first one it could not find.
 */
package uz.salesdoctor.sd_audit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import uz.salesdoctor.sd_audit.R;

public final class PhotoListLayoutBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FloatingActionButton addPhoto;

    /**
     * A TextView, separate from recyclerView, so both are held at once and the caller chooses
     * which to show.
     */
    @NonNull
    public final TextView notDataView;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * The AppCompat Toolbar type; the layout view with this ID must be that class or a subclass.
     */
    @NonNull
    public final Toolbar toolbar;

    private PhotoListLayoutBinding(@NonNull FrameLayout rootView, @NonNull FloatingActionButton addPhoto, @NonNull TextView notDataView, @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.addPhoto = addPhoto;
        this.notDataView = notDataView;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PhotoListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attaching, so the root comes back detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PhotoListLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, which keeps the returned view the layout root. When
        // attachToParent is true, parent must be non-null or addView throws a
        // NullPointerException.
        View root = inflater.inflate(R.layout.photo_list_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PhotoListLayoutBinding bind(@NonNull View rootView) {
        // Records the ID being looked up, so the error message can name it after a failed lookup.
        int id;
        missingId: {
            id = R.id.addPhoto;
            FloatingActionButton addPhoto = ViewBindings.findChildViewById(rootView, id);
            if (addPhoto == null) {
                // Goes directly to the throw. For example, without addPhoto, notDataView,
                // recyclerView and toolbar are never looked up.
                break missingId;
            }

            id = R.id.notDataView;
            TextView notDataView = ViewBindings.findChildViewById(rootView, id);
            if (notDataView == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Requires the layout root to be a FrameLayout; another type throws ClassCastException
            // here.
            return new PhotoListLayoutBinding((FrameLayout) rootView, addPhoto, notDataView, recyclerView, toolbar);
        }
        // Resolves the ID to its resource name for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
