// Stand-in for Yandex MapKit, not the real library: written from this app's call sites only.
package com.yandex.mapkit;

import com.yandex.mapkit.map.MapWindow;
import com.yandex.mapkit.user_location.UserLocationLayer;

import java.util.Objects;

/**
 * Stand-in: counts onStart/onStop calls (several screens may overlap) and creates
 * user location layers. Obtained from {@link MapKitFactory#getInstance()}.
 */
public final class MapKit {

    private int startCount;

    MapKit() {
    }

    public synchronized void onStart() {
        startCount++;
    }

    /** An onStop without a matching onStart leaves the count at zero. */
    public synchronized void onStop() {
        if (startCount > 0) {
            startCount--;
        }
    }

    /** True while more onStart than onStop calls were made. Stand-in helper. */
    public synchronized boolean isStarted() {
        return startCount > 0;
    }

    public UserLocationLayer createUserLocationLayer(MapWindow mapWindow) {
        return new UserLocationLayer(Objects.requireNonNull(mapWindow, "mapWindow"));
    }
}
