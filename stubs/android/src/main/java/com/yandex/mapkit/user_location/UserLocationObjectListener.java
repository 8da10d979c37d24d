// Stand-in for Yandex MapKit, not the real library: written from this app's call sites only.
package com.yandex.mapkit.user_location;

import com.yandex.mapkit.layers.ObjectEvent;

/** Stand-in: told when the user location marker appears, changes or goes away. */
public interface UserLocationObjectListener {

    void onObjectAdded(UserLocationView userLocationView);

    void onObjectRemoved(UserLocationView userLocationView);

    void onObjectUpdated(UserLocationView userLocationView, ObjectEvent event);
}
