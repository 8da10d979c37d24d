// Stand-in for Yandex MapKit runtime, not the real library: written from this app's call sites only.
package com.yandex.runtime;

/** Stand-in: base type of errors MapKit reports through listeners. */
public interface Error {
}
