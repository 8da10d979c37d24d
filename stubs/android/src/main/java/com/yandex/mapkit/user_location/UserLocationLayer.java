// Stand-in for Yandex MapKit, not the real library: written from this app's call sites only.
package com.yandex.mapkit.user_location;

import com.yandex.mapkit.map.MapWindow;

import java.util.Objects;

/**
 * Stand-in: the user location layer of one map window. Keeps its flags and listener. There is
 * no location source here, so nothing is reported unless {@link #showUserLocation} is called.
 */
public class UserLocationLayer {

    private final MapWindow mapWindow;
    private boolean headingEnabled;
    private boolean visible;
    private UserLocationObjectListener objectListener;

    public UserLocationLayer(MapWindow mapWindow) {
        this.mapWindow = Objects.requireNonNull(mapWindow, "mapWindow");
    }

    public MapWindow getMapWindow() {
        return mapWindow;
    }

    public boolean isHeadingEnabled() {
        return headingEnabled;
    }

    public void setHeadingEnabled(boolean headingEnabled) {
        this.headingEnabled = headingEnabled;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setObjectListener(UserLocationObjectListener objectListener) {
        this.objectListener = objectListener;
    }

    /**
     * Stand-in helper: reports {@code view} as added to the listener, if the layer is visible
     * and has one.
     *
     * @return whether a listener was told
     */
    public boolean showUserLocation(UserLocationView view) {
        Objects.requireNonNull(view, "view");
        UserLocationObjectListener listener = objectListener;
        if (!visible || listener == null) {
            return false;
        }
        listener.onObjectAdded(view);
        return true;
    }
}
