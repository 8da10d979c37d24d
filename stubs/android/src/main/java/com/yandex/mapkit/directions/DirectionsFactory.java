// Stand-in for Yandex MapKit, not the real library: written from this app's call sites only.
package com.yandex.mapkit.directions;

import android.content.Context;

import com.yandex.mapkit.MapKitFactory;

import java.util.Objects;

/** Stand-in: only records that directions were initialised; MapKit must be initialised first. */
public final class DirectionsFactory {

    private static boolean initialized;

    private DirectionsFactory() {
    }

    public static synchronized void initialize(Context context) {
        Objects.requireNonNull(context, "context");
        if (!MapKitFactory.isInitialized()) {
            throw new IllegalStateException("MapKitFactory.initialize() must be called before DirectionsFactory.initialize()");
        }
        initialized = true;
    }

    /** Stand-in helper. */
    public static synchronized boolean isInitialized() {
        return initialized;
    }
}
