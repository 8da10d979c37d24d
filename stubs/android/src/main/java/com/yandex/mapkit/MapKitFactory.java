// Stand-in for Yandex MapKit, not the real library: written from this app's call sites only.
package com.yandex.mapkit;

import android.content.Context;

import java.util.Objects;

/**
 * Stand-in: entry point that holds the API key and the single {@link MapKit}.
 * {@link #getInstance()} fails until {@link #initialize(Context)} has run.
 */
public final class MapKitFactory {

    private static String apiKey;
    private static MapKit instance;

    private MapKitFactory() {
    }

    /** Stores the key; {@link #initialize(Context)} refuses to run without one. */
    public static synchronized void setApiKey(String key) {
        apiKey = Objects.requireNonNull(key, "key");
    }

    /** The key last given to {@link #setApiKey(String)}, or null. Stand-in helper. */
    public static synchronized String getApiKey() {
        return apiKey;
    }

    /** Creates the MapKit once; later calls keep the same instance. */
    public static synchronized void initialize(Context context) {
        Objects.requireNonNull(context, "context");
        if (apiKey == null) {
            throw new IllegalStateException("MapKitFactory.setApiKey() must be called before initialize()");
        }
        if (instance == null) {
            instance = new MapKit();
        }
    }

    /** True once {@link #initialize(Context)} has run. Stand-in helper. */
    public static synchronized boolean isInitialized() {
        return instance != null;
    }

    public static synchronized MapKit getInstance() {
        if (instance == null) {
            throw new IllegalStateException("MapKitFactory is not initialized: call MapKitFactory.initialize() first");
        }
        return instance;
    }
}
