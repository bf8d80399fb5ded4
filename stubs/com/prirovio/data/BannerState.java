package com.prirovio.data;

import android.content.Context;

import com.prirovio.Banner.AdBanner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the outside ad SDK (com.prirovio): the shared state of the banner views. The real
 * SDK fills the banners from its server; here they are whatever the app or a test puts in.
 */
public class BannerState {
    public static boolean showDebugBackground = false;
    public static boolean bannerEnabled = true;
    public static Context context;
    public static AdBanner currentBanner;
    public static List<BannerItem> banners = new ArrayList<>();
    public static int currentIndex = -1;
    public static int activeBannerCount = 0;
    public static boolean firstBannerShown = false;
    public static long displayStartTime;
    public static long displayEndTime;

    // where a banner's downloaded html file would be kept
    public static String getLocalPath(String fileName) {
        return new File(context.getFilesDir(), "banners/" + fileName).getPath();
    }
}
