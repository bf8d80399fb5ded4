package com.prirovio.Banner;

import com.prirovio.data.BannerState;
import com.prirovio.util.Logger;

/**
 * Stand-in for the outside ad SDK (com.prirovio): picks the banner to show next.
 */
public class BannerScheduler {

    // the next banner after the current one, in turn, that is not marked shown; -1 when none
    public static int nextBannerIndex() {
        int count = BannerState.banners.size();
        for (int step = 1; step <= count; step++) {
            int index = (BannerState.currentIndex + step + count) % count;
            if (!BannerState.banners.get(index).shown) return index;
        }
        return -1;
    }

    public static void onBannerDisplayed() {
        Logger.log("scheduler ", "displayed " + BannerState.currentIndex);
    }
}
