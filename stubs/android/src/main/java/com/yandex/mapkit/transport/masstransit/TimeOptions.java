// Stand-in for Yandex MapKit, not the real library: written from this app's call sites only.
package com.yandex.mapkit.transport.masstransit;

/** Stand-in: route time options; the app only uses the defaults, so it carries nothing. */
public final class TimeOptions {

    public TimeOptions() {
    }
}
