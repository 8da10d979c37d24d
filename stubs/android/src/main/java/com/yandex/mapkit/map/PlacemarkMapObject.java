// Stand-in for Yandex MapKit, not the real library: written from this app's call sites only.
package com.yandex.mapkit.map;

import com.yandex.mapkit.geometry.Point;
import com.yandex.runtime.image.ImageProvider;

import java.util.Objects;

/** Stand-in: a marker at a point; keeps the icon last set. Usually made by a collection. */
public class PlacemarkMapObject extends MapObject {

    private final Point geometry;
    private ImageProvider icon;

    public PlacemarkMapObject(Point geometry) {
        this.geometry = geometry;
    }

    public Point getGeometry() {
        return geometry;
    }

    public void setIcon(ImageProvider icon) {
        this.icon = Objects.requireNonNull(icon, "icon");
    }

    /** Stand-in helper: the icon last set, or null. */
    public ImageProvider getIcon() {
        return icon;
    }
}
