// Stand-in for Yandex MapKit, not the real library: written from this app's call sites only.
package com.yandex.mapkit.layers;

/** Stand-in: event passed with a user location update; the app never reads it. */
public class ObjectEvent {

    public ObjectEvent() {
    }
}
