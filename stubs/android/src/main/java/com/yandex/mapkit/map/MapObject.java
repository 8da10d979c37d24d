// Stand-in for Yandex MapKit, not the real library: written from this app's call sites only.
package com.yandex.mapkit.map;

import com.yandex.mapkit.geometry.Point;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Stand-in: base of everything placed on a map. Keeps user data, the draggable flag and tap
 * listeners; nothing is drawn. {@link #tap(Point)} plays a tap on the object.
 */
public abstract class MapObject {

    MapObjectCollection parent;
    private boolean removed;
    private Object userData;
    private boolean draggable;
    private final List<MapObjectTapListener> tapListeners = new ArrayList<>();

    MapObject() {
    }

    public Object getUserData() {
        return userData;
    }

    public void setUserData(Object userData) {
        this.userData = userData;
    }

    public boolean isDraggable() {
        return draggable;
    }

    public void setDraggable(boolean draggable) {
        this.draggable = draggable;
    }

    /** Adding the same listener twice keeps one registration. */
    public void addTapListener(MapObjectTapListener listener) {
        Objects.requireNonNull(listener, "listener");
        if (!tapListeners.contains(listener)) {
            tapListeners.add(listener);
        }
    }

    /**
     * Stand-in helper: taps this object at {@code point}. Its listeners are called in the order
     * they were added, then those of the collections holding it, until one returns true.
     * A removed object gets no taps.
     *
     * @return whether a listener consumed the tap
     */
    public boolean tap(Point point) {
        return deliverTap(this, Objects.requireNonNull(point, "point"));
    }

    /** False once the object was removed from its collection (or the collection was cleared). */
    public boolean isValid() {
        return !removed;
    }

    boolean deliverTap(MapObject target, Point point) {
        if (removed) {
            return false;
        }
        for (MapObjectTapListener listener : new ArrayList<>(tapListeners)) {
            if (listener.onMapObjectTap(target, point)) {
                return true;
            }
        }
        return parent != null && parent.deliverTap(target, point);
    }

    void markRemoved() {
        removed = true;
        parent = null;
    }
}
