// Stand-in for Yandex MapKit, not the real library: written from this app's call sites only.
package com.yandex.mapkit.transport.masstransit;

import com.yandex.mapkit.geometry.Polyline;

/** Stand-in: a computed route; only its geometry is kept. */
public final class Route {

    private final Polyline geometry;

    Route(Polyline geometry) {
        this.geometry = geometry;
    }

    public Polyline getGeometry() {
        return geometry;
    }
}
