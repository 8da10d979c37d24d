// Stand-in for Yandex MapKit, not the real library: written from this app's call sites only.
package com.yandex.mapkit.mapview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.yandex.mapkit.map.Map;
import com.yandex.mapkit.map.MapWindow;

/**
 * Stand-in: a plain FrameLayout with a light grey background in place of the map renderer.
 * Owns one {@link Map} and one {@link MapWindow} holding it; can be inflated from XML.
 */
public class MapView extends FrameLayout {

    private static final int PLACEHOLDER_COLOR = Color.rgb(0xE0, 0xE0, 0xE0);

    private final MapWindow mapWindow = new MapWindow(new Map());
    private boolean started;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(PLACEHOLDER_COLOR);
    }

    public Map getMap() {
        return mapWindow.getMap();
    }

    public MapWindow getMapWindow() {
        return mapWindow;
    }

    public void onStart() {
        started = true;
    }

    public void onStop() {
        started = false;
    }

    /** Stand-in helper: true between onStart and onStop. */
    public boolean isStarted() {
        return started;
    }
}
