// Stand-in for Yandex MapKit, not the real library: written from this app's call sites only.
package com.yandex.mapkit.transport;

import com.yandex.mapkit.MapKitFactory;
import com.yandex.mapkit.transport.masstransit.PedestrianRouter;

/** Stand-in: creates pedestrian routers; needs an initialised MapKit like the rest of the library. */
public final class TransportFactory {

    private static TransportFactory instance;

    private TransportFactory() {
    }

    public static synchronized TransportFactory getInstance() {
        if (!MapKitFactory.isInitialized()) {
            throw new IllegalStateException("MapKitFactory is not initialized: call MapKitFactory.initialize() first");
        }
        if (instance == null) {
            instance = new TransportFactory();
        }
        return instance;
    }

    public PedestrianRouter createPedestrianRouter() {
        return new PedestrianRouter();
    }
}
