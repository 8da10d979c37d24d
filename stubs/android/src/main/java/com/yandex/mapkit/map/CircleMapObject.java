// Stand-in for Yandex MapKit, not the real library: written from this app's call sites only.
package com.yandex.mapkit.map;

/** Stand-in: a circle on the map (the user's accuracy circle); keeps its fill colour. */
public class CircleMapObject extends MapObject {

    private int fillColor;

    public CircleMapObject() {
    }

    public int getFillColor() {
        return fillColor;
    }

    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
    }
}
