// Stand-in for Yandex MapKit, not the real library: written from this app's call sites only.
package com.yandex.mapkit.map;

import com.yandex.mapkit.Animation;
import com.yandex.mapkit.geometry.Point;

import java.util.Objects;

/**
 * Stand-in: the map model behind a MapView. Holds the root object collection and the camera
 * position last moved to (0,0 at zoom 0 before any move); nothing is rendered.
 */
public class Map {

    /** Told when a camera move ends. */
    public interface CameraCallback {

        void onMoveFinished(boolean completed);
    }

    private final MapObjectCollection mapObjects = new MapObjectCollection();
    private CameraPosition cameraPosition = new CameraPosition(new Point(0, 0), 0f, 0f, 0f);
    private boolean rotateGesturesEnabled = true;

    public Map() {
    }

    public MapObjectCollection getMapObjects() {
        return mapObjects;
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    /** Moves at once (the animation is not played); the callback, if any, is told it completed. */
    public void move(CameraPosition position, Animation animation, CameraCallback cameraCallback) {
        cameraPosition = Objects.requireNonNull(position, "position");
        Objects.requireNonNull(animation, "animation");
        if (cameraCallback != null) {
            cameraCallback.onMoveFinished(true);
        }
    }

    public boolean isRotateGesturesEnabled() {
        return rotateGesturesEnabled;
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        rotateGesturesEnabled = enabled;
    }
}
