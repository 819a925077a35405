/*
 * Declares state only, with no methods: a static lock and URI set shared by all instances, plus
 * per-instance context, handler, executor and maps.
 */
package com.google.android.gms.common.images;

import android.content.Context;
import android.os.Handler;

import com.google.android.gms.internal.k;

import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.ExecutorService;

public final class ImageManager {
    static final Object lock = new Object();

    /**
     * Raw-typed, so its element types go unchecked at compile time.
     */
    static HashSet uris = new HashSet<>();

    Context context;

    Handler handler;

    ExecutorService executor;

    b loader;

    k memoryCache;

    Map callbackMap;

    Map loadingMap;

    Map loadedMap;
}
