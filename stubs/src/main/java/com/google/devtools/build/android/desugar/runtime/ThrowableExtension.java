/*
 * Stands in for com.google.devtools.build.android.desugar.runtime.ThrowableExtension, the
 * runtime helper that the desugar tool adds to Android builds. Only printStackTrace is called.
 */
package com.google.devtools.build.android.desugar.runtime;

public final class ThrowableExtension {

    private ThrowableExtension() {
    }

    public static void printStackTrace(Throwable throwable) {
        throwable.printStackTrace();
    }
}
