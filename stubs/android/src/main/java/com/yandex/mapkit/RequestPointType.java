// Stand-in for Yandex MapKit, not the real library: written from this app's call sites only.
package com.yandex.mapkit;

/** Stand-in: role of a {@link RequestPoint} in a route request. */
public enum RequestPointType {
    WAYPOINT,
    VIAPOINT
}
