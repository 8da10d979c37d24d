/*
 * Gives typed access to the views of the map_layout screen: a LinearLayout root holding a Yandex
 * MapKit MapView, a toolbar with a title, two image actions and a floating current-location
 * button. inflate passes the layout root to bind. bind looks up all six children by ID in order
 * and builds the binding only if every one exists. Otherwise it throws, naming the first missing
 * view.
 */
package uz.salesdoctor.sd_audit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.yandex.mapkit.mapview.MapView;

import uz.salesdoctor.sd_audit.R;

public final class MapLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FloatingActionButton currentLocationFab;

    @NonNull
    public final ImageView edit;

    /**
     * Typed as the MapKit MapView, so the view with this ID must be that class or bind fails with
     * ClassCastException.
     */
    @NonNull
    public final MapView mapView;

    @NonNull
    public final ImageView newLocation;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Bound to the resource ID toolbar_title under the field name toolbarTitle.
     */
    @NonNull
    public final TextView toolbarTitle;

    private MapLayoutBinding(@NonNull LinearLayout rootView, @NonNull FloatingActionButton currentLocationFab, @NonNull ImageView edit, @NonNull MapView mapView, @NonNull ImageView newLocation, @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle) {
        this.rootView = rootView;
        this.currentLocationFab = currentLocationFab;
        this.edit = edit;
        this.mapView = mapView;
        this.newLocation = newLocation;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MapLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent and no attaching give a root that stands alone.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MapLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach, so the returned view is the map layout root. When
        // attachToParent is true, parent must not be null, or addView throws a
        // NullPointerException.
        View root = inflater.inflate(R.layout.map_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MapLayoutBinding bind(@NonNull View rootView) {
        // Each lookup first stores its ID here, so after a failure id names the missing view.
        int id;
        missingId: {
            id = R.id.currentLocationFab;
            FloatingActionButton currentLocationFab = ViewBindings.findChildViewById(rootView, id);
            if (currentLocationFab == null) {
                // Leaves the labeled block for the throw. The remaining lookups are skipped:
                // without currentLocationFab, none of edit, mapView, newLocation, toolbar or
                // toolbarTitle is searched.
                break missingId;
            }

            id = R.id.edit;
            ImageView edit = ViewBindings.findChildViewById(rootView, id);
            if (edit == null) {
                break missingId;
            }

            id = R.id.mapView;
            MapView mapView = ViewBindings.findChildViewById(rootView, id);
            if (mapView == null) {
                break missingId;
            }

            id = R.id.newLocation;
            ImageView newLocation = ViewBindings.findChildViewById(rootView, id);
            if (newLocation == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The ID is toolbar_title, while the field it fills is named toolbarTitle.
            id = R.id.toolbar_title;
            TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
            if (toolbarTitle == null) {
                break missingId;
            }

            // Succeeds only for a LinearLayout root; any other type throws ClassCastException.
            return new MapLayoutBinding((LinearLayout) rootView, currentLocationFab, edit, mapView, newLocation, toolbar, toolbarTitle);
        }
        // The resource name of the missing ID becomes part of the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
