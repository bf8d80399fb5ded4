package com.prirovio;

import android.util.Log;

/**
 * Stand-in for the outside ad SDK (com.prirovio): no ads are shown; each request is only logged
 * under the tag "Pandora", so that a run or a test can see what the app asked for.
 */
public class Pandora {
    public static final String TAG = "Pandora";
    private static final Pandora instance = new Pandora();

    public static Pandora get() {
        return instance;
    }

    public void displayEndSplash() {
        Log.i(TAG, "displayEndSplash");
    }

    public void displayAppList() {
        Log.i(TAG, "displayAppList");
    }
}
