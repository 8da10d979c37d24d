// Stand-in for Yandex MapKit, not the real library: written from this app's call sites only.
package com.yandex.mapkit.map;

import com.yandex.mapkit.geometry.Polyline;

/** Stand-in: a line on the map; keeps its geometry. Made by a collection. */
public class PolylineMapObject extends MapObject {

    private final Polyline geometry;

    PolylineMapObject(Polyline geometry) {
        this.geometry = geometry;
    }

    public Polyline getGeometry() {
        return geometry;
    }
}
