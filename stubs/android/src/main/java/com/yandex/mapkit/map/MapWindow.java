// Stand-in for Yandex MapKit, not the real library: written from this app's call sites only.
package com.yandex.mapkit.map;

import java.util.Objects;

/** Stand-in: the window a MapView draws into; holds that view's {@link Map}. */
public class MapWindow {

    private final Map map;

    public MapWindow(Map map) {
        this.map = Objects.requireNonNull(map, "map");
    }

    public Map getMap() {
        return map;
    }
}
