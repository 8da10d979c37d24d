// Stand-in for Yandex MapKit, not the real library: written from this app's call sites only.
package com.yandex.mapkit;

/** Stand-in: how a camera move is animated (kept, not played: nothing is drawn). */
public final class Animation {

    public enum Type {
        SMOOTH,
        LINEAR
    }

    private final Type type;
    private final float duration;

    public Animation(Type type, float duration) {
        this.type = type;
        this.duration = duration;
    }

    public Type getType() {
        return type;
    }

    public float getDuration() {
        return duration;
    }
}
