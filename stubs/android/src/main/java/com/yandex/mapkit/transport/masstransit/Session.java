// Stand-in for Yandex MapKit, not the real library: written from this app's call sites only.
package com.yandex.mapkit.transport.masstransit;

import com.yandex.runtime.Error;

import java.util.List;

/** Stand-in: handle of one route request made through {@link PedestrianRouter}. */
public interface Session {

    /** Receives the answer to a route request, on the main thread. */
    interface RouteListener {

        void onMasstransitRoutes(List<Route> routes);

        void onMasstransitRoutesError(Error error);
    }
}
