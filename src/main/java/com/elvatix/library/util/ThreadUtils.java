/*
 * Helper that dispatches work to the main thread.
 */
package com.elvatix.library.util;

import android.os.Handler;
import android.os.Looper;

public class ThreadUtils {
    /** Posts the runnable to the main thread; it runs later, even when called there. */
    public static void runOnMainThread(Runnable runnable) {
        // Because the runnable is only queued on the main looper, tests must advance that looper
        // before callbacks such as AdUnionSDK's init result run.
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
