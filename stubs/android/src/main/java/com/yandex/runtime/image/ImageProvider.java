// Stand-in for Yandex MapKit runtime, not the real library: written from this app's call sites only.
package com.yandex.runtime.image;

import android.content.Context;

import java.util.Objects;

/** Stand-in: names a drawable resource for a map icon; the image is never decoded. */
public final class ImageProvider {

    private final int resourceId;

    private ImageProvider(int resourceId) {
        this.resourceId = resourceId;
    }

    public static ImageProvider fromResource(Context context, int resourceId) {
        Objects.requireNonNull(context, "context");
        return new ImageProvider(resourceId);
    }

    /** Stand-in helper: the drawable resource id given to {@link #fromResource}. */
    public int getResourceId() {
        return resourceId;
    }

    @Override
    public String toString() {
        return "ImageProvider(resource 0x" + Integer.toHexString(resourceId) + ")";
    }
}
