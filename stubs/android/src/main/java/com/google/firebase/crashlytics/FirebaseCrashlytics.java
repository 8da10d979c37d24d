// Stand-in for Firebase Crashlytics, not the real library: written from this app's call sites only.
package com.google.firebase.crashlytics;

import android.util.Log;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.Objects;

/**
 * Stand-in: nothing is sent anywhere. Log messages and recorded exceptions are written to
 * android.util.Log and the last {@value #MAX_ENTRIES} of each are kept in memory.
 */
public final class FirebaseCrashlytics {

    public static final int MAX_ENTRIES = 100;
    private static final String TAG = "FirebaseCrashlytics";
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private final Deque<String> logs = new ArrayDeque<>();
    private final Deque<Throwable> exceptions = new ArrayDeque<>();
    private boolean collectionEnabled = true;

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public synchronized void setCrashlyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }

    /** Stand-in helper. */
    public synchronized boolean isCrashlyticsCollectionEnabled() {
        return collectionEnabled;
    }

    public synchronized void log(String message) {
        String text = String.valueOf(message);
        add(logs, text);
        Log.i(TAG, text);
    }

    public synchronized void recordException(Throwable throwable) {
        Objects.requireNonNull(throwable, "throwable");
        add(exceptions, throwable);
        Log.w(TAG, "recordException (collection " + (collectionEnabled ? "enabled" : "disabled") + ")", throwable);
    }

    /** Stand-in helper: kept log messages, oldest first. */
    public synchronized List<String> getLogs() {
        return new ArrayList<>(logs);
    }

    /** Stand-in helper: kept exceptions, oldest first. */
    public synchronized List<Throwable> getRecordedExceptions() {
        return new ArrayList<>(exceptions);
    }

    /** Stand-in helper: forgets everything kept so far. */
    public synchronized void clear() {
        logs.clear();
        exceptions.clear();
    }

    private static <T> void add(Deque<T> entries, T entry) {
        if (entries.size() == MAX_ENTRIES) {
            entries.removeFirst();
        }
        entries.addLast(entry);
    }
}
