// Stand-in for Yandex MapKit, not the real library: written from this app's call sites only.
package com.yandex.mapkit.user_location;

import com.yandex.mapkit.geometry.Point;
import com.yandex.mapkit.map.CircleMapObject;
import com.yandex.mapkit.map.PlacemarkMapObject;

/** Stand-in: the user location marker: pin, arrow (both at the user's point) and accuracy circle. */
public class UserLocationView {

    private final PlacemarkMapObject pin;
    private final PlacemarkMapObject arrow;
    private final CircleMapObject accuracyCircle = new CircleMapObject();

    public UserLocationView(Point position) {
        pin = new PlacemarkMapObject(position);
        arrow = new PlacemarkMapObject(position);
    }

    public PlacemarkMapObject getPin() {
        return pin;
    }

    public PlacemarkMapObject getArrow() {
        return arrow;
    }

    public CircleMapObject getAccuracyCircle() {
        return accuracyCircle;
    }
}
