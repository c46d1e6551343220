/*
 * Checks by name whether a class can be loaded.
 */
package com.elvatix.library.util;

public class ClassUtils {
    /** True when the class can't be loaded, e.g. when a network's SDK isn't packed into the app. */
    public static boolean isClassMissing(String className) {
        try {
            // forName also initializes the class; only ClassNotFoundException counts as missing,
            // and other errors propagate.
            Class.forName(className);
            return false;
        } catch (ClassNotFoundException e) {
            return true;
        }
    }
}
