package com.prirovio.util;

import android.util.Log;

import com.prirovio.data.Constants;

/**
 * Stand-in for the outside ad SDK (com.prirovio): nothing is sent anywhere; reports are logged.
 */
public class Reporter {
    public static void reportEvent(String category, Constants.Priority priority, String code,
                                   String type, String message, boolean now) {
        Log.d(Logger.TAG, "event " + category + " " + code + " " + message);
    }

    public static void reportDisplayTime(String bannerId, long millis) {
        Log.d(Logger.TAG, "display " + bannerId + " " + millis + " ms");
    }

    public static void reportImpression(String impressionKey) {
        Log.d(Logger.TAG, "impression " + impressionKey);
    }
}
