package com.prirovio.util;

import android.util.Log;

import com.prirovio.Pandora;
import com.prirovio.data.BannerItem;
import com.prirovio.data.BannerState;

import java.io.File;

/**
 * Stand-in for the outside ad SDK (com.prirovio): logging and the file checks of the banner view.
 */
public class Logger {
    public static final String TAG = Pandora.TAG;

    public static void log(String where, String message) {
        Log.d(TAG, where + message);
    }

    public static void logError(String where, Exception e) {
        Log.e(TAG, where, e);
    }

    // a banner with no local file name is loaded from its url
    public static boolean useRemoteUrl(int index) {
        BannerItem item = BannerState.banners.get(index);
        return item.fileName == null || item.fileName.isEmpty();
    }

    public static boolean fileExists(String path) {
        return new File(path).exists();
    }
}
