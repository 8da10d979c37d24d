// Stand-in for Yandex MapKit runtime, not the real library: written from this app's call sites only.
package com.yandex.runtime.network;

import com.yandex.runtime.Error;

/** Stand-in: error type for a failed network connection. */
public interface NetworkError extends Error {
}
