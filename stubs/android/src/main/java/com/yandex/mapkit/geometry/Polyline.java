// Stand-in for Yandex MapKit, not the real library: written from this app's call sites only.
package com.yandex.mapkit.geometry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Stand-in: an immutable ordered list of points. */
public final class Polyline {

    private final List<Point> points;

    /** An empty polyline. */
    public Polyline() {
        this.points = Collections.emptyList();
    }

    public Polyline(List<Point> points) {
        this.points = Collections.unmodifiableList(new ArrayList<>(points));
    }

    public List<Point> getPoints() {
        return points;
    }

    @Override
    public String toString() {
        return "Polyline" + points;
    }
}
