// Stand-in for Yandex MapKit, not the real library: written from this app's call sites only.
package com.yandex.mapkit.map;

import com.yandex.mapkit.geometry.Point;

/** Stand-in: told when a map object is tapped; return true to consume the tap. */
public interface MapObjectTapListener {

    boolean onMapObjectTap(MapObject mapObject, Point point);
}
