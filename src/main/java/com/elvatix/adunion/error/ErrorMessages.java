/*
 * Builds error texts: format("Interstitial", "x") gives "Interstitial error: x", and
 * formatWithCode adds the code, as in "Interstitial error 3: x".
 */
package com.elvatix.adunion.error;

public class ErrorMessages {
    public static String format(String adType, String msg) {
        return adType + " error: " + msg;
    }

    public static String formatWithCode(String adType, int code, String msg) {
        return adType + " error " + code + ": " + msg;
    }

    public static String classNotFound(String className) {
        return "class not found: " + className;
    }
}
