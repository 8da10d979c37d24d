// Stand-in for Yandex MapKit, not the real library: written from this app's call sites only.
package com.yandex.mapkit.map;

import com.yandex.mapkit.geometry.Point;
import com.yandex.mapkit.geometry.Polyline;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/** Stand-in: holds the map objects added to it, in insertion order, until removed or cleared. */
public class MapObjectCollection extends MapObject {

    private final List<MapObject> children = new ArrayList<>();

    MapObjectCollection() {
    }

    public MapObjectCollection addCollection() {
        return attach(new MapObjectCollection());
    }

    public PlacemarkMapObject addPlacemark(Point point) {
        return attach(new PlacemarkMapObject(Objects.requireNonNull(point, "point")));
    }

    public PolylineMapObject addPolyline(Polyline polyline) {
        return attach(new PolylineMapObject(Objects.requireNonNull(polyline, "polyline")));
    }

    /** Removes a direct child; an object this collection does not hold is ignored. */
    public void remove(MapObject mapObject) {
        if (children.remove(mapObject)) {
            mapObject.markRemoved();
        }
    }

    public void clear() {
        for (MapObject child : new ArrayList<>(children)) {
            child.markRemoved();
        }
        children.clear();
    }

    /** Stand-in helper: the objects held directly by this collection, oldest first. */
    public List<MapObject> getChildren() {
        return Collections.unmodifiableList(new ArrayList<>(children));
    }

    @Override
    void markRemoved() {
        clear();
        super.markRemoved();
    }

    private <T extends MapObject> T attach(T child) {
        child.parent = this;
        children.add(child);
        return child;
    }
}
