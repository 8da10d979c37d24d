// Stand-in for Yandex MapKit, not the real library: written from this app's call sites only.
package com.yandex.mapkit;

import com.yandex.mapkit.geometry.Point;

import java.util.Objects;

/** Stand-in: one point of a route request. */
public final class RequestPoint {

    private final Point point;
    private final RequestPointType type;
    private final String pointContext;

    public RequestPoint(Point point, RequestPointType type, String pointContext) {
        this.point = Objects.requireNonNull(point, "point");
        this.type = Objects.requireNonNull(type, "type");
        this.pointContext = pointContext;
    }

    public Point getPoint() {
        return point;
    }

    public RequestPointType getType() {
        return type;
    }

    public String getPointContext() {
        return pointContext;
    }
}
