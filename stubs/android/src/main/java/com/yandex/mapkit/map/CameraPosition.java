// Stand-in for Yandex MapKit, not the real library: written from this app's call sites only.
package com.yandex.mapkit.map;

import com.yandex.mapkit.geometry.Point;

import java.util.Objects;

/** Stand-in: an immutable camera position (target, zoom, azimuth, tilt). */
public final class CameraPosition {

    private final Point target;
    private final float zoom;
    private final float azimuth;
    private final float tilt;

    public CameraPosition(Point target, float zoom, float azimuth, float tilt) {
        this.target = Objects.requireNonNull(target, "target");
        this.zoom = zoom;
        this.azimuth = azimuth;
        this.tilt = tilt;
    }

    public Point getTarget() {
        return target;
    }

    public float getZoom() {
        return zoom;
    }

    public float getAzimuth() {
        return azimuth;
    }

    public float getTilt() {
        return tilt;
    }

    @Override
    public String toString() {
        return "CameraPosition(" + target + ", zoom=" + zoom + ", azimuth=" + azimuth + ", tilt=" + tilt + ")";
    }
}
