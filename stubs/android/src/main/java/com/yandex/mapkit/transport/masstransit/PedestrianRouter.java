// Stand-in for Yandex MapKit, not the real library: written from this app's call sites only.
package com.yandex.mapkit.transport.masstransit;

import android.os.Handler;
import android.os.Looper;

import com.yandex.mapkit.RequestPoint;
import com.yandex.mapkit.geometry.Point;
import com.yandex.mapkit.geometry.Polyline;
import com.yandex.runtime.Error;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Stand-in: answers every request with one {@link Route} whose polyline joins the requested
 * points in order (no road data here), or with an error when fewer than two points are given.
 * The answer is posted to the main Looper, never delivered inside requestRoutes.
 */
public final class PedestrianRouter {

    public PedestrianRouter() {
    }

    public Session requestRoutes(List<RequestPoint> points, TimeOptions timeOptions,
                                 Session.RouteListener routeListener) {
        Objects.requireNonNull(points, "points");
        Objects.requireNonNull(timeOptions, "timeOptions");
        Objects.requireNonNull(routeListener, "routeListener");
        List<Point> path = new ArrayList<>(points.size());
        for (RequestPoint requestPoint : points) {
            path.add(requestPoint.getPoint());
        }
        Handler main = new Handler(Looper.getMainLooper());
        if (path.size() < 2) {
            Error error = new RequestError("a route needs at least two points, got " + path.size());
            main.post(() -> routeListener.onMasstransitRoutesError(error));
        } else {
            List<Route> routes = new ArrayList<>(1);
            routes.add(new Route(new Polyline(path)));
            main.post(() -> routeListener.onMasstransitRoutes(routes));
        }
        return new Session() {
        };
    }

    /** Error reported for a request the stand-in cannot answer. */
    private static final class RequestError implements Error {

        private final String message;

        RequestError(String message) {
            this.message = message;
        }

        @Override
        public String toString() {
            return "RequestError: " + message;
        }
    }
}
